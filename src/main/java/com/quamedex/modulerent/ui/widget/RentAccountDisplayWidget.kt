/*
 * Fills a six-picture recommended rental account card in a vertical LinearLayout, taking images
 * only from the attribute-data URLs. After the images it sets the title, stock label and hourly
 * rent price. It shows the account value struck through with the hour unit, and lays out a
 * wrapping tag list. The binding is created in init, and repeated calls to
 * setRentRecomendationData2 overwrite the views. Tapping the card routes to the rental detail
 * screen.
 */
package com.quamedex.modulerent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quamedex.entity.RecommendGame
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GameAccountTagAdapter2
import com.quamedex.modulerent.databinding.WidgetRentAccountDisplayBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import router.RouterProvider

class RentAccountDisplayWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetRentAccountDisplayBinding

    init {
        // Orientation is set before inflating so the inflated children stack vertically.
        orientation = LinearLayout.VERTICAL
        binding = WidgetRentAccountDisplayBinding.inflate(LayoutInflater.from(context), this)
    }

    @SuppressLint("SetTextI18n")
    fun setRentRecomendationData2(recommendGame: RecommendGame) {
        //绑定上架游戏截图/图标

        if (recommendGame.attributeDataImgUrls != null && recommendGame.attributeDataImgUrls!!.size > 2) {
            val list = recommendGame.attributeDataImgUrls!!
            binding.ivLargeEdge.loadImage(context, list[0], 0, R.drawable.pic6_big, R.drawable.pic6_big)
            binding.ivSmallEdge1.loadImage(context, list[1], 0, R.drawable.pic6_small, R.drawable.pic6_small)
            binding.ivSmallEdge2.loadImage(context, list[2], 0, R.drawable.pic6_small, R.drawable.pic6_small)
            // The last three slots load only with six or more URLs; with three to five they keep
            // their previous content.
            if (list.size > 5) {
                binding.ivSmallEdge3.loadImage(context, list[3], 0, R.drawable.pic6_small, R.drawable.pic6_small)
                binding.ivSmallEdge4.loadImage(context, list[4], 0, R.drawable.pic6_small, R.drawable.pic6_small)
                binding.ivSmallEdge5.loadImage(context, list[5], 0, R.drawable.pic6_small, R.drawable.pic6_small)
            }
        }
        run {

            var accountTitle = recommendGame.accountTitle
            binding.tvAccountTitle.text = SpannableString(accountTitle)
            binding.tvRecommendStock.text = context.getString(R.string.recommend_stock)
            binding.layoutAccount.setOnClickListener {
                openRentDetail(recommendGame)
            }

            // Same price format as the three-picture card, but with a size of 18.
            SpanFactory.createSpan(recommendGame.rentMoney, 18, R.color.color_df_text_money).append(
                "/" + context.getString(
                    R.string.str_unit_hour
                )
            ).apply {
                binding.tvRentPrice.text = create()
            }
            if (recommendGame.accountMoney > 0) {
                binding.tvAccountValue.visibility = View.VISIBLE
                val money = SpanFactory.createSpan(recommendGame.accountMoney, isBold = false).create()
                // The leading space and "/" plus the hour unit make a plain String, so span
                // styling from SpanFactory is not kept.
                binding.tvAccountValue.text =
                    " " + money + "/" + context.getString(R.string.str_unit_hour)
                // OR-ing adds strike-through while keeping the paint's other flags. Nothing here
                // clears it, so it stays set on the paint across later calls.
                binding.tvAccountValue.paint.flags = binding.tvAccountValue.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.tvAccountValue.visibility = View.GONE
            }

            // A new flex-wrap layout manager and adapter are built on every call when tags exist.
            if (recommendGame.accountAttributeBindStatistics != null && recommendGame.accountAttributeBindStatistics!!.isNotEmpty()) {
                binding.rvTags.visibility = View.VISIBLE
                binding.rvTags.layoutManager = FlexboxLayoutManager(context).apply {
                    flexWrap = FlexWrap.WRAP
                    flexDirection = FlexDirection.ROW
                    alignItems = AlignItems.CENTER
                    justifyContent = JustifyContent.FLEX_START
                }
                binding.rvTags.adapter =
                    GameAccountTagAdapter2(recommendGame.accountAttributeBindStatistics!!)
            } else {
                // INVISIBLE keeps the tag row's height reserved instead of collapsing it.
                binding.rvTags.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Routes with accountSeatId as id, a fixed from_page label, and RECOMMEND_GOODS as
     * orderSource.
     */
    private fun openRentDetail(recommendGame: RecommendGame) {
        RouterProvider.getInstance().build("/rent/game_video_rent_detail")
            .withString("id", recommendGame.accountSeatId)
            .withString("from_page", "推荐货架")
            .withInt("orderSource", GoodsSource.RECOMMEND_GOODS)
            .navigation(context)
    }

}
