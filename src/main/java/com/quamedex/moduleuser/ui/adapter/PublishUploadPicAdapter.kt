/*
 * Shows the photos chosen for a post as a multi-type grid of photo tiles and add tiles. Photo
 * tiles load either a remote URL or a local file through Glide, cropped and rounded the same way
 * in both cases. Taps on delete, photo and add are sent to the host's child-click listener, and
 * the host decides what each one does.
 */
package com.quamedex.moduleuser.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libcommon.vo.PhotoBean
import com.quamedex.libcommon.vo.PhotoMultiBean
import com.quamedex.moduleuser.R

import java.io.File

class PublishUploadPicAdapter :
    BaseMultiItemQuickAdapter<PhotoMultiBean, BaseViewHolder>(null) {

    init {
        // An item's itemType picks its layout: 2 is a photo tile and 1 is the add tile.
        addItemType(2, R.layout.item_dialog_publish_account_pics)
        addItemType(1, R.layout.item_dialog_publish_account_pics_add)
        addChildClickViewIds(R.id.ivDel, R.id.ivPics,R.id.ivAdd)
    }

    private fun loadPicture(helper: BaseViewHolder, photoBean: PhotoBean) {
        // Any path starting with "http" (so "https" too) loads as a URL; anything else is wrapped
        // in a File and read from local storage.
        if (photoBean.imgPath.startsWith("http")) {
            Glide.with(context)
                .load(photoBean.imgPath)
                .apply(
                    RequestOptions().transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(
                                context.dpToPx(8f)
                            )
                        )
                    )
                ).into(helper.getView<ImageView>(R.id.ivPics))
        } else {
            Glide.with(context)
                .load(File(photoBean.imgPath))
                .apply(
                    RequestOptions().transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(
                                context.dpToPx(8f)
                            )
                        )
                    )
                ).into(helper.getView<ImageView>(R.id.ivPics))
        }
    }

    override fun convert(helper: BaseViewHolder, item: PhotoMultiBean) {
        // Only photo tiles need binding; the add tile is fixed. A type-2 item must carry a
        // non-null picItem, because the !! throws otherwise.
        when (item.itemType) {
            2 -> {
                //图片类型
                item.picItem!!.let {
                    loadPicture(helper, it)
                }
            }
        }
    }

    companion object
}
