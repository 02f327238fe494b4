/*
 * Binds SelectGame items into the same single-select row layout as SelectGameAdapter. Each row
 * shows the game name, a check box that is checked and visible only when the item is selected, and
 * the logo. The logo URL is passed through ensureHttps, and the image is cropped and rounded.
 */
package com.quamedex.moduleuser.ui.adapter

import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.SelectGame
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.moduleuser.R

class SelectGameAdapter2 :
    BaseQuickAdapter<SelectGame, BaseViewHolder>(R.layout.user_single_item_select) {
    override fun convert(holder: BaseViewHolder, item: SelectGame) {
        holder.getView<TextView>(R.id.tvGameName).text = item.gameName
        holder.getView<CheckBox>(R.id.cbCheck).apply {
            isChecked = item.isSelected
            isVisible = item.isSelected
        }
        ImageLoader.load(
            imageView = holder.getView(R.id.gameIcon),
            url = item.logoUrl.ensureHttps(),
            requestOptions = RequestOptions().apply {
                // transforms applies CenterCrop first and then 5dp RoundedCorners. The corners are
                // therefore cut on the image after it has been cropped to the view's shape.
                this.transforms(CenterCrop(), RoundedCorners(dpToPx(context, 5f)))
            }
        )
    }
}
