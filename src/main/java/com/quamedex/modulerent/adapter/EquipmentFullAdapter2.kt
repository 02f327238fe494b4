/*
 * Shows equipment attributes as an image plus a name and filters them by name, like
 * EquipmentFullAdapter but with no placeholder and no empty-state view. It is built through a
 * protected constructor with layout id 0. imageType starts at 0 and no shown code changes it.
 */
package com.quamedex.modulerent.adapter

import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameAttributeData
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.modulerent.R

/**
 * 装备全称列表适配
 */
class EquipmentFullAdapter2 protected constructor() : BaseQuickAdapter<GameAttributeData, BaseViewHolder>(0, null), Filterable {

    /**
     * While it stays 0, convert strips any query from the URL and appends no size suffix.
     */
    private var imageType = 0

    override fun convert(holder: BaseViewHolder, item: GameAttributeData) {
        var imageUrl = item.imgUrl
        if (imageUrl.contains("?")) {
            imageUrl = imageUrl.substring(0, imageUrl.indexOf("?"))
        }
        when (imageType) {
            1 -> imageUrl += "?imageView2/1/w/146/h/146"
            2 -> imageUrl += "?imageView2/1/w/238/h/140"
            3 -> imageUrl += "?imageView2/1/w/146/h/212"
        }

        // Loaded with loadImage's defaults; no placeholder is passed.
        holder.getView<ImageView>(R.id.iv_equipment_img).loadImage(context, imageUrl)
        holder.setText(R.id.tv_equipment_name, item.attributeDataName)
    }

    private lateinit var originalData: List<GameAttributeData>

    private var filter: AttributeFilter2? = null

    /**
     * Built once on first request and kept, so sourceList carries over from one search to the
     * next.
     */
    override fun getFilter(): Filter {
        if (filter == null) {
            filter = AttributeFilter2(this.data)
        }
        return filter!!
    }

    private inner class AttributeFilter2(private var sourceList: List<GameAttributeData>) : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val result = FilterResults()
            // A non-empty query filters. A null or empty one falls through and returns
            // originalData.
            if (constraint != null && constraint.length != 0) {
                // If sourceList is shorter than originalData, the search switches to originalData,
                // so an earlier narrow result does not limit this one.
                if (originalData.size > sourceList.size) {
                    sourceList = originalData
                }
                val filterPattern = constraint.toString()
                val size = sourceList.size
                val filteredList = mutableListOf<GameAttributeData>()

                for (index in 0 until size) {
                    val attribute = sourceList[index]
                    // The match ignores case and succeeds when the name contains the query
                    // anywhere.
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

            result.apply {
                values = originalData
                count = originalData.size
            }
            return result
        }

        /**
         * Replaces data with the matches and redraws every row. An empty result just leaves the
         * list blank.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            val list = results.values as? List<GameAttributeData>

            list?.let {
                data.clear()
                data.addAll(it)
                notifyDataSetChanged()
            }
        }
    }
}
