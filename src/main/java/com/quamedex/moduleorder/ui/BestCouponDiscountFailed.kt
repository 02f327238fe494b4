package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.AppInternalEx

/**
 * 最优优惠券查询
 */
suspend fun bestCouponDiscountFailed(ex: AppInternalEx) {
    // 暂不处理
}
