/*
 * Binds each GameAttribute to a row with a count-and-name label and a horizontal nested list of
 * icons. The constructor copies the given list. For each row, convert sets the label, gives the
 * nested RecyclerView a fresh horizontal layout manager and a single spacing decoration. After 700
 * ms it builds an EquipmentSummaryIconAdapter whose layout depends on imgType. A click on any icon
 * reports the row's gameAttributeId through the listener set with setOnEquipmentClickListener.
 */
package com.quamedex.modulerent.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttribute
import com.quamedex.entity.GameAttributeData
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.modulerent.R

class EquipmentSummaryAdapter(data: List<GameAttribute>) : BaseQuickAdapter<GameAttribute, BaseViewHolder>(
    R.layout.rent_rv_item_equipment_summary, data.toMutableList()
) {

    /**
     * Read at click time through a safe call, so clicks are dropped while it is null.
     */
    private var callback: ((String) -> Unit)? = null

    /**
     * Replaces any earlier listener, and null turns reporting off. Icon adapters that are already
     * bound read this field when clicked, so they also use a listener set later.
     */
    fun setOnEquipmentClickListener(listener: ((String) -> Unit)?) {
        callback = listener
    }

    /**
     * The first item gets no left inset, and every item gets half the spacing on each side
     * otherwise, so neighbours end up a full spacing apart. With a spacing of 16 px the first item
     * starts flush and the gaps are 8+8=16 px. An odd spacing loses a pixel to integer division: 9
     * gives 4+4=8.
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
            // A view that is being removed can report NO_POSITION (-1), which falls to the else
            // branch.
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
        // A row with 3 entries named "Skins" shows "3 Skins". A null name shows "3 " with a
        // trailing space.
        holder.setText(R.id.tv_equipment_name, item.gameAttributeDataList.size.toString() + " " + (item.attributeName ?: ""))
        val rvEquipment: RecyclerView = holder.getView(R.id.rv_equipment)
        rvEquipment.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // 清除所有已有的ItemDecoration
        for (i in 0 until rvEquipment.itemDecorationCount) {
            rvEquipment.removeItemDecoration(rvEquipment.getItemDecorationAt(i))
        }
        // 添加新的ItemDecoration
        rvEquipment.addItemDecoration(SummaryItemDecoration(context.dpToPx(8f)))
        // 设置适配器
        var iconAdapter : EquipmentSummaryIconAdapter? = null
        // The nested adapter is attached only after this delay on the main looper. Until then
        // rvEquipment keeps whatever adapter it had before.
        Handler(Looper.getMainLooper()).postDelayed({
            val list = mutableListOf<GameAttributeData>()
            // Type 0 uses the square layout, 1 the horizontal rectangle and 2 the vertical
            // rectangle. Any other value leaves iconAdapter null, so nothing is attached.
            when (item.imgType) {
                0 -> {
                    item.gameAttributeDataList.forEach {
                        // The suffix is written back into the shared GameAttributeData. The
                        // endsWith check stops it being appended again when the same row is bound
                        // a second time.
                        if (it.imgUrl?.endsWith("?imageView2/1/w/94/h/94") != true) {
                            it.imgUrl += "?imageView2/1/w/94/h/94"
                        }
                        list.add(it)
                    }
                    iconAdapter = EquipmentSummaryIconAdapter(R.layout.rent_rv_item_equipment_summary_square, list)
                }
                1 -> {
                    item.gameAttributeDataList.forEach {
                        if (it.imgUrl?.endsWith("?imageView2/1/w/150/h/88") != true) {
                            it.imgUrl += "?imageView2/1/w/150/h/88"
                        }
                        list.add(it)
                    }
                    iconAdapter = EquipmentSummaryIconAdapter(R.layout.rent_rv_item_equipment_summary_horizontal_rectangle, list)
                }
                2 -> {
                    item.gameAttributeDataList.forEach {
                        if (it.imgUrl?.endsWith("?imageView2/1/w/94/h/136") != true) {
                            it.imgUrl += "?imageView2/1/w/94/h/136"
                        }
                        list.add(it)
                    }
                    iconAdapter =
                        EquipmentSummaryIconAdapter(R.layout.rent_rv_item_equipment_summary_vertical_rectangle, list)
                }
            }
            // Every icon in the row reports the same parent gameAttributeId, not an id of its own.
            // Nothing is reported while that id is null.
            iconAdapter?.let { adapter ->
                adapter.setOnItemClickListener {  _, _, _ ->
                    item.gameAttributeId?.let {
                        callback?.invoke(it)
                    }
                }
                rvEquipment.adapter = adapter
            }
        }, 700)

    }
}
