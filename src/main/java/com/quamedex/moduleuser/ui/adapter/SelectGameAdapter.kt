/*
 * Binds Game items into single-select rows showing the title, a check box and an icon with 8dp
 * rounded corners. The check box is checked and visible only for the selected item, so unselected
 * rows show no box at all. Both properties are set on every bind, so a recycled row never keeps an
 * old selection.
 */
package com.quamedex.moduleuser.ui.adapter

import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.Game

class SelectGameAdapter :
    BaseQuickAdapter<Game, BaseViewHolder>(R.layout.user_single_item_select) {
    override fun convert(holder: BaseViewHolder, item: Game) {
        holder.getView<TextView>(R.id.tvGameName).text = item.title
        holder.getView<CheckBox>(R.id.cbCheck).apply {
            isChecked = item.isSelected
            isVisible = item.isSelected
        }
        ImageLoader.load(
            imageView = holder.getView(R.id.gameIcon),
            url = "https:" + item.imgurl,
            requestOptions = RequestOptions.bitmapTransform(
                RoundedCorners(
                    dpToPx(
                        context,
                        8f
                    )
                )
            )
        )
    }
}
