/*
 * Binds GameAttribute rows the same way as EquipmentSummaryAdapter, with a few differences. The
 * nested adapter is built at once during convert, with no delay. It uses
 * EquipmentSummaryIconAdapter2. The label reads "name: count". An image suffix is added only when
 * the URL has no "?imageView2/" part yet. Icon clicks report the row's gameAttributeId through
 * callback.
 */
package com.quamedex.modulerent.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttribute
import com.quamedex.entity.GameAttributeData
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.modulerent.R

class EquipmentSummaryAdapter2 protected constructor(): BaseQuickAdapter<GameAttribute, BaseViewHolder>(0, null) {


    /**
     * Invoked through a safe call, so clicks do nothing while it is null.
     */
    private var callback: ((String) -> Unit)? = null

    /**
     * Same offsets as the nested class in EquipmentSummaryAdapter: the first item is flush left,
     * and neighbours are a full spacing apart made from two halves.
     */
    class SummaryItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 获取当前item的位置
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = 0
            } else {
                outRect.left = spacing / 2
            }
            outRect.right = spacing / 2
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GameAttribute) {
        // A row named "Skins" with 3 entries shows "Skins: 3". A null name gives ": 3".
        holder.setText(R.id.tv_equipment_name, "${item.attributeName ?: ""}: ${item.gameAttributeDataList.size}")
        val rvEquipment: RecyclerView = holder.getView(R.id.rv_equipment)
        rvEquipment.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // 清除所有已有的ItemDecoration
        for (i in 0 until rvEquipment.itemDecorationCount) {
            rvEquipment.removeItemDecoration(rvEquipment.getItemDecorationAt(i))
        }
        // 添加新的ItemDecoration
        rvEquipment.addItemDecoration(SummaryItemDecoration(context.dpToPx(8f)))
        // 设置适配器
        val list = mutableListOf<GameAttributeData>()
        // The when yields the adapter for types 0 to 2 and null for any other imgType.
        val iconAdapter : BaseQuickAdapter<*, *>? = when (item.imgType) {
            0 -> {
                item.gameAttributeDataList.forEach {
                    // contains treats any existing imageView2 parameter as already sized. A URL
                    // that already ends in "?imageView2/1/w/150/h/88" keeps it, even in a square
                    // row.
                    if (it.imgUrl?.contains("?imageView2/") != true) it.imgUrl += "?imageView2/1/w/94/h/94"
                    list.add(it)
                }
                EquipmentSummaryIconAdapter2(R.layout.rent_rv_item_equipment_summary_square, list)
            }
            1 -> {
                item.gameAttributeDataList.forEach {
                    if (it.imgUrl?.contains("?imageView2/") != true) it.imgUrl += "?imageView2/1/w/150/h/88"
                    list.add(it)
                }
                EquipmentSummaryIconAdapter2(R.layout.rent_rv_item_equipment_summary_horizontal_rectangle, list)
            }
            2 -> {
                item.gameAttributeDataList.forEach {
                    if (it.imgUrl?.contains("?imageView2/") != true) it.imgUrl += "?imageView2/1/w/136/h/94"
                    list.add(it)
                }
                EquipmentSummaryIconAdapter2(R.layout.rent_rv_item_equipment_summary_vertical_rectangle, list)
            }
            else -> {
                null
            }
        }
        // When the type is unknown, rvEquipment keeps the adapter it had from an earlier bind.
        if (iconAdapter != null) {
            iconAdapter.setOnItemClickListener {  _, _, _ ->
                item.gameAttributeId?.let {
                    callback?.invoke(it)
                }
            }
            // The icon list is attached in the same pass as the label, so the row is complete as
            // soon as convert returns.
            rvEquipment.adapter = iconAdapter
        }
    }
}
