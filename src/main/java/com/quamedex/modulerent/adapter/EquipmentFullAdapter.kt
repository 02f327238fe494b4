/*
 * Shows equipment attributes as an image plus a name and filters them by name through Android's
 * Filterable. setList copies the full list into originalData. The filter searches that copy or the
 * current list, then replaces the adapter's data with the matches. When nothing matches, a newly
 * built empty-state view is installed. The constructor's type chooses the image size suffix and
 * the placeholder.
 */
package com.quamedex.modulerent.adapter

import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttributeData
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.modulerent.R

/**
 * 装备全称列表适配
 */
class EquipmentFullAdapter(layoutId: Int, type: Int) : BaseQuickAdapter<GameAttributeData, BaseViewHolder>(layoutId), Filterable {

    /**
     * The full, unfiltered list; only setList fills it, so filtering never shrinks it.
     */
    private val originalData: MutableList<GameAttributeData> = mutableListOf()

    private val imageType: Int = type

    override fun setList(list: Collection<GameAttributeData>?) {
        super.setList(list)
        originalData.clear()
        list?.let {
            originalData.addAll(it)
        }
    }

    override fun convert(holder: BaseViewHolder, item: GameAttributeData) {
        // Any existing query is cut off first, so the size suffix below is never appended to one.
        // For example, "a.png?x=1" with type 2 becomes "a.png?imageView2/1/w/238/h/140".
        var imageUrl = item.imgUrl
        if (imageUrl.contains("?")) {
            imageUrl = imageUrl.substring(0, imageUrl.indexOf("?"))
        }
        when (imageType) {
            1 -> imageUrl += "?imageView2/1/w/146/h/146"
            2 -> imageUrl += "?imageView2/1/w/238/h/140"
            3 -> imageUrl += "?imageView2/1/w/146/h/212"
        }

        // Each type uses a placeholder shaped like its size. For a type other than 1, 2 or 3 no
        // image is loaded, and the view keeps whatever it last showed.
        when (imageType) {
            1 -> {
                holder.getView<ImageView>(R.id.iv_equipment_img).loadImage(context, imageUrl, placeholder = R.drawable.rent_detail_rectangle)
            }
            2 -> {
                holder.getView<ImageView>(R.id.iv_equipment_img).loadImage(context, imageUrl, placeholder = R.drawable.rent_detail_long)
            }
            3 -> {
                holder.getView<ImageView>(R.id.iv_equipment_img).loadImage(context, imageUrl, placeholder = R.drawable.rent_detail_vertical)
            }
        }

        holder.setText(R.id.tv_equipment_name, item.attributeDataName)
    }

    private var filter: AttributeFilter? = null

    /**
     * Created once and reused, so the sourceList it captured from data persists across searches.
     */
    override fun getFilter(): Filter {
        if (filter == null) {
            filter = AttributeFilter(this.data, this)
        }
        return filter!!
    }

    private inner class AttributeFilter(
        private var sourceList: List<GameAttributeData>,
        private val adapter: EquipmentFullAdapter
    ) : Filter() {

        /**
         * Android's Filter runs this off the main thread and then hands the result to
         * publishResults on the main thread.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val result = FilterResults()

            // An empty or null query restores the complete originalData.
            if (constraint.isNullOrEmpty()) {
                result.apply {
                    values = originalData
                    count = originalData.size
                }
                return result
            }

            // If an earlier search left sourceList holding fewer items than the full list, the
            // search moves to the full list. With 10 items stored and 3 showing, it searches all
            // 10.
            if (originalData.size > sourceList.size) {
                sourceList = originalData
            }

            val filterPattern = constraint.toString()
            val size = sourceList.size
            val filteredList = mutableListOf<GameAttributeData>()

            for (index in 0 until size) {
                val attribute = sourceList[index]
                // Case-insensitive substring match, so "sword" matches "Long Sword".
                if (attribute.attributeDataName.contains(filterPattern, true)) {
                    filteredList.add(attribute)
                }
            }

            result.apply {
                values = filteredList
                count = filteredList.size
            }

            return result
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            val list = results.values as? List<GameAttributeData>

            list?.let {
                data.clear()
                data.addAll(it)
                notifyDataSetChanged()
                // Only installed when the result is empty. It is not removed here when later
                // results are non-empty.
                if (data.size == 0) {
                    adapter.setEmptyView(createEmptyView())
                }
            }
        }
    }

    // 每次都新建一个空数据视图
    private fun createEmptyView(): View {
        return EmptyWidget(context).apply {
            setEmptyBackgroundColor(getColorRes(context, R.color.color_df_transparent))
            setEmptyImageAndText(R.drawable.search_equipment_data_null, context.getString(R.string.str_equipment_null))
        }
    }
}
