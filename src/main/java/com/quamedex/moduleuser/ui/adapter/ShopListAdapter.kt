/*
 * Binds shop entries into a load-more list. The row background depends on the shop type, and the
 * image, name and order count are filled in. Shop labels are rebuilt on each bind as small pill
 * TextViews, which go into a horizontal container until their summed width would exceed the space
 * left beside the shop name.
 */
package com.quamedex.moduleuser.ui.adapter

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.MineShopEntity
import com.quamedex.libbase.extension.getScreenWidth
import com.quamedex.libbase.ui.RobotoMediumFontTextView
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.moduleuser.R
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 店铺列表适配器
 */
class ShopListAdapter : BaseQuickAdapter<MineShopEntity, BaseViewHolder>(R.layout.user_item_shop_list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MineShopEntity) {
        // Type 1 gets its own background; every other value, including unknown ones, uses the
        // default shop background.
        if (item.shopType == 1) {//区分店铺类型
            holder.setBackgroundResource(R.id.itemLayout, R.drawable.img_shop_item_bg)
        } else {
            holder.setBackgroundResource(R.id.itemLayout, R.drawable.user_shop_bg)
        }
        holder.getView<ImageView>(R.id.iv_shop_img).loadImage(context, item.shopImgUrl, placeholder = R.drawable.ic_list_empty, error = R.drawable.ic_list_empty)
        holder.setText(R.id.tv_shop_title, item.shopName)
        holder.setText(R.id.tv_shop_orders, item.orderRentCount)
        // The available width is the screen width minus 120dp, e.g. 1080px minus 360px at density
        // 3 leaves 720px for labels.
        val maxShopLabelWidth: Float = getScreenWidth() - context.resources.getDimension(R.dimen.dp120)//店铺name和label长度限制
        val viewPaddingLeftRight = context.resources.getDimension(R.dimen.dp6).toInt()
        val viewMarginLeftRight = context.resources.getDimension(R.dimen.dp4).toInt()
        val llShopLabel = holder.getView<LinearLayout>(R.id.ll_shop_label)
        llShopLabel.removeAllViews()  // 清空已存在的子视图，避免重复添加
        var shopLabelWidthTotal = 0
        item.shopLabelList?.forEach { label ->
            val tv = RobotoMediumFontTextView(context)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                context.resources.getDimension(R.dimen.dp16).toInt()
            )
            lp.setMargins(viewMarginLeftRight, 0, viewMarginLeftRight, 0)
            tv.layoutParams = lp
            tv.setText(label)
            tv.gravity = Gravity.CENTER
            tv.setTextSize(10f)
            tv.maxLines = 1
            tv.setBackgroundResource(R.drawable.shape_label_bg)
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_351A07))
            tv.setPadding(viewPaddingLeftRight, 0, viewPaddingLeftRight, 0)
            // Each label's estimated width is its text width at 10sp plus padding and margin on
            // both sides, 2*(6dp+4dp); at density 3 a 100px text counts as 160px. The total only
            // grows, so once one label overflows, every later label is skipped too, even a shorter
            // one.
            shopLabelWidthTotal += (tv.paint.measureText(label) + 2 * (viewPaddingLeftRight + viewMarginLeftRight)).toInt()
            if (shopLabelWidthTotal < maxShopLabelWidth) {
                llShopLabel.addView(tv)  // 注意这里是 llShopLabel 而不是 holder.getView
            }
        }
    }
}
