/*
 * Reports the given goods by passing its accountSeatId, with the activity as context, to the view
 * model's reportGoods.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.entity.GoodsDetailBean

internal class ReportGoodsAction(
    private val activity: GameVideoRentDetailActivity,
) : Function1<GoodsDetailBean, Unit> {
    override fun invoke(goodsDetail: GoodsDetailBean) {
        this.activity.viewModel.reportGoods(activity,goodsDetail.accountSeatId)
    }
}
