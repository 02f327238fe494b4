/*
 * Shows purchase-duration price options as selectable chips, each with a discount badge. convert
 * styles each row from the item's select flag, and selectItem rewrites those flags across the
 * whole list and then redraws. Selection state therefore lives in the data items rather than in
 * the views. The adapter starts with its own mutable list, which lets selectItem change items in
 * place.
 */
package com.quamedex.moduleorder.adapter

import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.PortfolioPrice
import com.quamedex.moduleorder.R

class CompositPriceAdapter : BaseQuickAdapter<PortfolioPrice, BaseViewHolder>(
    R.layout.composite_price_item,

    listOf<PortfolioPrice>().toMutableList()
) {

    override fun convert(helper: BaseViewHolder, item: PortfolioPrice) {
        // The first row shows the time text alone; every later row appends a space and the
        // R.string.hour text.
        if (helper.layoutPosition == 0) {
            helper.setText(R.id.tv_time, "${item.portfolioPriceTime}")
        } else {
            helper.setText(
                R.id.tv_time,
                item.portfolioPriceTime + " " + context.getText(R.string.hour)
            )
        }

        if (item.select) {
            helper.setBackgroundResource(
                R.id.tv_time, R.drawable.shape_stroke_fe3f6d_cornor_16
            )
            helper.setTextColorRes(
                R.id.tv_time, R.color.color_fe3f6d
            )
        } else {
            helper.setBackgroundResource(
                R.id.tv_time, R.drawable.shape_solid_fafafa_conors_16
            )
            helper.setTextColorRes(
                R.id.tv_time, R.color.color_605f66
            )
        }
        helper.setText(R.id.tv_mark, "${item.portfolioPriceOff}%off")

        // The per-hour option hides its discount badge; every other option shows it.
        if (item.portfolioPriceTime == context.getString(R.string.according_to_hour)) {
            helper.getView<FrameLayout>(R.id.fl_mark).visibility = View.GONE
        } else {
            helper.getView<FrameLayout>(R.id.fl_mark).visibility = View.VISIBLE
        }
    }

    fun selectItem(position: Int) {
        // When position is in range, exactly one item ends up selected. An out-of-range position
        // clears them all; for example, position 5 in a 3-item list leaves nothing selected.
        for (index in data.indices) {
            data[index].select = index == position
        }
        notifyDataSetChanged()
    }

}
