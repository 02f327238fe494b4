/*
 * Turns a list of game attributes into selectable category entries, then looks up one attribute's
 * details by id. prepareEquipmentCategory2 keeps the given list and posts one unselected
 * EquipmentCategoryVO per attribute to categoryList. getEquipmentDetail2 searches that kept list
 * and posts the match to equipmentDetail, so it finds nothing until prepareEquipmentCategory2 has
 * run.
 */
package com.quamedex.modulerent.ui.rent

import androidx.lifecycle.MutableLiveData
import com.quamedex.entity.GameAttribute
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.modulerent.vo.EquipmentCategoryVO

/**
 * description: 游戏装备设定VM
 */
class RentEquipmentVM : QuameDexBaseViewModel() {
    val categoryList = MutableLiveData<List<EquipmentCategoryVO>>()
    val equipmentDetail = MutableLiveData<GameAttribute>()
    private var equipList: List<GameAttribute>? = null

    /**
     * 加载装备详情
     * @param equipmentId String?
     */
    fun getEquipmentDetail2(equipmentId: String?) {
        equipmentId.let {
            // A null or empty id returns before any coroutine starts, so an attribute whose id is
            // null (compared as empty) can never be matched.
            if (it.isNullOrEmpty()) {
                return
            }
            launchUI {
                loadingUI(defUI)
                safeCoroutine {
                    equipList?.firstOrNull { equip -> (equip.gameAttributeId ?: "") == equipmentId }
                        .let { detail ->
                            if (detail != null) {
                                equipmentDetail.postValue(detail)
                            }
                        }
                }
            }
        }
    }

    /**
     * 准备装备列表
     * @param equip List<GameAttribute>
     */
    fun prepareEquipmentCategory2(equip: List<GameAttribute>) {
        equipList = equip
        launchUI {
            loadingUI(defUI)
            safeCoroutine {
                val list = ArrayList<EquipmentCategoryVO>()
                // Null ids and names become empty strings, and every entry starts unselected.
                equip.forEach { list.add(EquipmentCategoryVO(it.gameAttributeId ?: "", it.attributeName ?: "", false)) }
                categoryList.postValue(list)
            }
        }
    }
}
