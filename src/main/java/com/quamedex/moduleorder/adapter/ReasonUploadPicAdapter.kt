/*
 * Lists complaint evidence photos followed by an add tile, using two item types. Picture items
 * (type 2) load their image with a centre crop and 8dp rounded corners. The add tile (type 1) uses
 * a static layout. Delete, picture and add taps are child clicks handled by the host.
 */
package com.quamedex.moduleorder.adapter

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
import com.quamedex.moduleorder.R
import java.io.File

class ReasonUploadPicAdapter :
    BaseMultiItemQuickAdapter<PhotoMultiBean, BaseViewHolder>(null) {

    companion object {}

    /**
     * These numbers must match the itemType values the host sets on each PhotoMultiBean.
     */
    init {
        //图片
        addItemType(2, R.layout.rv_item_dialog_complaint_order_pics)
        //添加
        addItemType(1, R.layout.rv_item_dialog_complaint_order_pics_add)
        addChildClickViewIds(
            R.id.ivDel,
            R.id.ivPics,
            R.id.ivAdd
        )
    }

    private fun loadImage(holder: BaseViewHolder, bean: PhotoBean) {
        // Paths starting with "http" are loaded as URLs; anything else is treated as a local file
        // path.
        if (bean.imgPath.startsWith("http")) {
            Glide.with(context)
                .load(bean.imgPath)
                .apply(
                    RequestOptions().transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(dpToPx(context, 8f))
                        )
                    )
                )
                .into(holder.getView<ImageView>(R.id.ivPics))
            return
        }
        Glide.with(context)
            .load(
                File(bean.imgPath)
            )
            .apply(
                RequestOptions().transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(dpToPx(context, 8f))
                    )
                )
            )
            .into(holder.getView<ImageView>(R.id.ivPics))
    }

    override fun convert(holder: BaseViewHolder, item: PhotoMultiBean) {
        when (item.itemType) {
            //图片
            2 -> {
                // A type 2 item must carry a picItem; a null one throws here.
                loadImage(holder, item.picItem!!)
            }
            //新增
            1 -> {
            }
        }
    }

}
