/*
 * Immutable holder for one entry in the user's shop game list, combining coupon, shop, KOL and
 * account data; only accountSeatIds and couponInfo may be omitted, defaulting to null.
 */
package com.quamedex.entity

//我的店铺 游戏列表
data class MineShopGameEntity(
    val couponId: String,
    val couponReceiveStatus: Int,
    val couponRemainTime: String,
    val couponStatus: Int,
    val discountMoney: Double,
    val accountSeatIds: ArrayList<String>? = null,
    val gameAccounts: List<GameAccount>,
    val kolInfoId: String,
    val shopImgUrl: String,
    val shopMemo: String,
    val shopName: String,
    val kolName: String,
    val kolUserId: Long,
    val kolUserNickName: String,
    val kolUserAvatar: String,
    val shopStatus: Int,
    val shopUserId: String,

    val playmateFlag: Int,//1=陪玩
    val couponInfo: CouponBean? = null
) {
    /**
     * True only when playmateFlag is exactly 1; 0 or any other value gives false.
     */
    val isPlaymate: Boolean
        get() = playmateFlag == 1//是否是陪玩
}
