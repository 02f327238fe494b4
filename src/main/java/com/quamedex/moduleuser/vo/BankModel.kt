/*
 * Holds one bank entry with a selection flag for a sorted list adapter, which matches entries
 * across updates by mId and treats content as changed only when mRank or bankName differ.
 */
package com.quamedex.moduleuser.vo

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter

/**
 * <pre>
 *     @desc   : 开户行实体类
 * </pre>
 */
class BankModel(
    var bankAbbreviation: String?, /*缩写 */

    var bankCitadNum: String?,/*citad号 */

    val bankId: String,/*银行ID */
    val bankName: String,/*银行名字 */
    val bankNameEnglish: String?,/*银行英文名字*/
    val bankNo: String?,/*银行NO */
    val createTime: String?,/*创建时间 */
    val language: Int?,/*语言*/
    val status: Int?,/*状态 */
    val updateTime: String?,/*更新时间 */

    val mId: Int,
    val mRank: Int,

    var isSelected: Boolean = false

) : SortedListAdapter.ViewModel {

    override fun <T : Any?> isContentTheSameAs(otherModel: T): Boolean {

        // An object of any other type never has the same content, and isSelected is not compared,
        // so toggling selection alone reports unchanged content.
        return if (otherModel !is BankModel) {
            false
        } else mRank == otherModel.mRank
                && bankName == otherModel.bankName

    }

    override fun <T : Any?> isSameModelAs(otherModel: T): Boolean {
        // Identity rests on mId alone, even when the names differ.
        return otherModel is com.quamedex.moduleuser.vo.BankModel && otherModel.mId == mId
    }

}
