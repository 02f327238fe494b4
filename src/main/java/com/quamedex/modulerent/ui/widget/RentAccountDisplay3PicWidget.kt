/*
 * Fills a three-picture recommended rental account card from a RecommendGame. Images come from the
 * cover URLs when there are at least three, otherwise from the attribute-data URLs. After that
 * come the title, stock label, hourly rent price, account value and a wrapping tag list. The
 * binding is inflated once at construction, and setRentRecomendationData2 may be called again to
 * overwrite the views. Tapping the card routes to the rental detail screen for that account.
 */
package com.quamedex.modulerent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.quamedex.entity.RecommendGame
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GameAccountTagAdapter2
import com.quamedex.modulerent.databinding.WidgetRentAccountDispaly3picBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.noober.background.view.BLFrameLayout
import router.RouterProvider

class RentAccountDisplay3PicWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BLFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout directly as a child of this frame
     * layout.
     */
    private val binding: WidgetRentAccountDispaly3picBinding =
        WidgetRentAccountDispaly3picBinding.inflate(LayoutInflater.from(context), this)

    @SuppressLint("SetTextI18n")
    fun setRentRecomendationData2(recommendGame: RecommendGame) {
        //绑定上架游戏截图/图标
        run {
            // Cover URLs win whenever there are three or more. For example, 2 cover URLs and 4
            // attribute URLs skip this branch and fill the slots from attribute URLs 0 to 2.
            if (recommendGame.coverImgUrls != null && recommendGame.coverImgUrls!!.size >= 3) {
                val list = recommendGame.coverImgUrls!!

                // An empty URL skips that slot's load, so the view keeps whatever it showed
                // before.
                if (list[0].isNotEmpty()) {
                    binding.ivLargeEdge.loadImage(context, list[0], 0, R.drawable.pic3_big, R.drawable.pic3_big)
                }
                if (list[1].isNotEmpty()) {
                    binding.ivSmallEdge1.loadImage(context, list[1], 0, R.drawable.pic3_small, R.drawable.pic3_small)
                }
                if (list.size >= 3) {
                    binding.ivSmallEdge2.loadImage(context, list[2], 0, R.drawable.pic3_small, R.drawable.pic3_small)
                }
                // This leaves only the image block, so the attribute-URL branch is not evaluated;
                // the text binding in the next run block still executes.
                return@run
            }

            // When neither list has three entries, no image call is made and all three slots keep
            // their previous content.
            if (recommendGame.attributeDataImgUrls != null && recommendGame.attributeDataImgUrls!!.size >= 3) {
                val list = recommendGame.attributeDataImgUrls!!
                if (list[0].isNotEmpty()) {
                    binding.ivLargeEdge.loadImage(context, list[0], 0, R.drawable.pic3_big, R.drawable.pic3_big)
                }
                if (list[1].isNotEmpty()) {
                    binding.ivSmallEdge1.loadImage(context, list[1], 0, R.drawable.pic3_small, R.drawable.pic3_small)
                }

                // Here the third slot loads whenever there are three or more attribute images.
                if (list.size >= 3) {
                    binding.ivSmallEdge2.loadImage(context, list[2], 0, R.drawable.pic3_small, R.drawable.pic3_small)
                }
            }


        }
        run {

            var accountTitle = recommendGame.accountTitle
            binding.tvAccountTitle.text = SpannableString(accountTitle)
            binding.tvRecommendStock.text = context.getString(R.string.recommend_stock)
            // The listener is replaced on every call and captures this call's recommendGame, so a
            // reused widget opens the latest account.
            binding.layoutAccount.setOnClickListener {
                openRentDetail(recommendGame)
            }

            // Builds the price as a 14-size money-colored span followed by "/" and the hour unit
            // string.
            SpanFactory.createSpan(recommendGame.rentMoney, 14, R.color.color_df_text_money).append(
                "/" + context.getString(
                    R.string.str_unit_hour
                )
            ).apply {
                binding.tvRentPrice.text = create()
            }

            // This span is built even when the value is hidden below.
            val spannableStringBuilder =
                SpanFactory.createSpan(recommendGame.accountMoney, isBold = false).create()
            // A value of zero or below hides the line with GONE, so it takes no space.
            if (recommendGame.accountMoney > 0) {
                binding.tvAccountValue.visibility = View.VISIBLE
                // Concatenation yields a plain String, so the label and amount share the
                // TextView's own style.
                binding.tvAccountValue.text = context.getString(R.string.str_account_value) + ": " + spannableStringBuilder
            } else {
                binding.tvAccountValue.visibility = View.GONE
            }

            // Each call creates a new FlexboxLayoutManager and adapter; tags wrap into rows,
            // left-aligned and vertically centered.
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
                // INVISIBLE rather than GONE keeps the tag area's space reserved when there are no
                // tags.
                binding.rvTags.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Sends accountSeatId as id, a fixed from_page label, and RECOMMEND_GOODS as orderSource to
     * the detail route.
     */
    private fun openRentDetail(recommendGame: RecommendGame) {
        RouterProvider.getInstance().build("/rent/game_video_rent_detail")
            .withString("id", recommendGame.accountSeatId)
            .withString("from_page", "推荐货架")
            .withInt("orderSource", GoodsSource.RECOMMEND_GOODS)
            .navigation(context)
    }

}
