/*
 * Binds recommended search topics, each with an icon loaded from item.img and a title.
 */
package com.quamedex.modulerent.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.HotTopicSearchVO

class SearchRecommendAdapter : BaseQuickAdapter<HotTopicSearchVO, BaseViewHolder>(R.layout.rent_rv_item_search_recommend_tag) {
    override fun convert(holder: BaseViewHolder, item: HotTopicSearchVO) {
        holder.getView<ImageView>(R.id.iv_icon).let { icon ->
            icon.loadImage(context, item.img, 0)
        }
        // A null title is passed through orDefault instead of being set as null.
        holder.setText(R.id.tv_title, item.title.orDefault())
    }
}
