/*
 * Binds game entries to list rows with an icon and a name; the list may start null and be filled
 * later through the base adapter.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.GameItem
import com.noober.background.view.BLImageView

class GameTopicAdapter @JvmOverloads constructor(data: MutableList<GameItem>? = null) :
    BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.rent_game_topic_item, data) {

    override fun convert(holder: BaseViewHolder, item: GameItem) {
        // A null image URL becomes an empty string, and the same placeholder drawable is given for
        // both drawable arguments.
        holder.getView<BLImageView>(R.id.gameIcon)
            .loadImage(context,
            item.imgUrl.orEmpty(),
            10,
            R.drawable.icon_topic_placeholder,
            R.drawable.icon_topic_placeholder)
        holder.getView<RobotoMediumFontTextView>(R.id.gameName).text = item.attributeDataName.orEmpty()
    }
}
