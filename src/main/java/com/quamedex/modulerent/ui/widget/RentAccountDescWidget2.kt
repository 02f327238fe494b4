/*
 * Shows a rental account's details and a comment summary inside a vertical LinearLayout, using one
 * inflated layout. Each of the two public show methods hands its bean to a private renderer, one
 * for GoodsDetailBean and one for TreasureDetailBean. Both renderers fill the equipment list, the
 * seat id line, the memo text and a wrapping row of tag chips, then decide which sections stay
 * visible. Report taps go through the two mutable callback fields, which the caller sets
 * beforehand. setCommentAndRate works on its own: it fills the rating and one comment, and hides
 * the whole comment section if any step inside it throws.
 */
package com.quamedex.modulerent.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.quamedex.entity.CommentAndRateEntity
import com.quamedex.entity.GameAttribute
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.TreasureDetailBean
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.EquipmentSummaryAdapter
import com.quamedex.modulerent.adapter.GameVideoRentDetailAccountTagAdapter
import com.quamedex.modulerent.databinding.WidgetRentAccountDesc2Binding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.extension.clickWithTrigger

/**
 * 租号的账号描述
 */
class RentAccountDescWidget2@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Passing this as the parent attaches the inflated views directly to the widget, so every
     * render method writes into the same set of views, and a later call writes over the text and
     * adapters set by an earlier one.
     */
    private val binding: WidgetRentAccountDesc2Binding = WidgetRentAccountDesc2Binding.inflate(LayoutInflater.from(context), this)

    /**
     * Called with the bound goods bean when the report text is tapped after showAccountInfo; while
     * it is null, the tap does nothing.
     */
    var mReportCallback: ((GoodsDetailBean) -> Unit)? = null
    /**
     * Called with the bound treasure bean when the report text is tapped after
     * showTreasureAccountInfo; while it is null, the tap does nothing.
     */
    var mTreasureReportCallback: ((TreasureDetailBean) -> Unit)? = null

    /**
     * Takes every touch on the tag list, so the chips cannot be scrolled or tapped. Keeping a
     * single instance lets renderAccountInfo remove it before adding it, so it is registered only
     * once however often the goods info is shown.
     */
    private val tagsTouchBlocker = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return true
        }
    }

    init {
        orientation = VERTICAL
    }

    private fun renderAccountInfo(bean: GoodsDetailBean,
                                  onEquipmentDetailClick: (String) -> Unit,
                                  viewAllEquipmentClick: () -> Unit,
                                  showAccountIntroductionClick: () -> Unit) {
        // filterNotNull drops null entries but leaves a null list null, and the branch below
        // depends on that to tell a hidden section apart from a shown but empty one.
        val gameAttributeList: List<GameAttribute>? = bean.gameAttributeList?.filterNotNull()
        if (gameAttributeList != null) {
            binding.accountEquipmentLayout.visibility = View.VISIBLE
            binding.equipmentSummaryRecyclerView.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.equipmentSummaryRecyclerView.layoutManager = layoutManager
            val datas: List<GameAttribute> = gameAttributeList
            val adapter = EquipmentSummaryAdapter(datas)
            adapter.setOnEquipmentClickListener { typeId: String ->
                onEquipmentDetailClick.invoke(typeId)
            }

            // The "view all" trigger is attached to the whole equipment layout only when there is
            // at least one item.
            if (datas.isNotEmpty()) {
                binding.accountEquipmentLayout.clickWithTrigger {
                    viewAllEquipmentClick.invoke()
                }
            }

            binding.equipmentSummaryRecyclerView.adapter = adapter
        } else {
            binding.accountEquipmentLayout.visibility = View.GONE
        }

        // The seat id is appended straight after the localized prefix, with nothing added between
        // them.
        binding.rentIdText.text = context.getString(R.string.game_video_detail_rentid) + bean.accountSeatId

        binding.introductionMessageText.text = bean.accountMemo
        // The introduction layout gets a listener that does nothing, so a tap on it is handled but
        // has no effect.
        binding.accountIntroductionLayout.setOnClickListener(this::onPlaceholderClick)
        binding.reportText.clickWithTrigger {
            mReportCallback?.invoke(bean)
        }

        val labels: MutableList<String> = mutableListOf<String>()
        // A credit point below 60 adds the low-credit label ahead of the account's own labels: 59
        // adds it, 60 does not.
        if (bean.creditPoint < 60) {
            labels.add(context.getStringRes(R.string.low_credit_point))
        }
        // The label string is split on commas as it stands, with no trimming, so "fast,safe" adds
        // two chips after any low-credit label.
        if (!TextUtils.isEmpty(bean.accountLabel)) {
            val tags: List<String>? = bean.accountLabel?.split(",")
            tags?.forEach { tag ->
                labels.add(tag)
            }
        }
        if (labels.isNotEmpty()) {
            binding.accountEquipmentLayout.visibility = View.VISIBLE
            binding.accountTagsRecyclerView.visibility = View.VISIBLE
            // The chips run left to right, wrap onto new lines when a row is full, and are
            // centered vertically within each line.
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
            flexboxLayoutManager.setAlignItems(AlignItems.CENTER)
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
            binding.accountTagsRecyclerView.setLayoutManager(flexboxLayoutManager)

            binding.accountTagsRecyclerView.adapter = GameVideoRentDetailAccountTagAdapter(labels)

            // Removing the listener first keeps a repeated render from registering the same
            // blocker twice.
            binding.accountTagsRecyclerView.removeOnItemTouchListener(tagsTouchBlocker)
            binding.accountTagsRecyclerView.addOnItemTouchListener(tagsTouchBlocker)
        } else {
            binding.accountTagsRecyclerView.visibility = View.GONE
        }

        // The "more" text appears only for a non-empty attribute list. Otherwise the equipment
        // layout is hidden only when there are no items and no labels, so an account with labels
        // alone keeps it visible.
        if (gameAttributeList != null && gameAttributeList.isNotEmpty()) {
           binding.accountEquipmentMoreText.visibility = View.VISIBLE
        } else {
            val equipmentItemsSize = (gameAttributeList ?: listOf()).size
            binding.accountEquipmentMoreText.visibility = View.GONE
            if (equipmentItemsSize == 0 && labels.size == 0) {
                binding.accountEquipmentLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Click target for the introduction layout in the goods path; it does nothing.
     */
    private fun onPlaceholderClick(view: View) {
        //占位方法,无任何逻辑
    }


    /**
     * Follows the same steps as renderAccountInfo for treasure beans, with three differences: it
     * adds no low-credit label, it counts the attribute items in a local variable, and when there
     * are at most three labels it sets the tag list height to the dp20 dimension.
     */
    private fun renderTreasureAccountInfo(bean: TreasureDetailBean,
                                          onEquipmentDetailClick: (String) -> Unit,
                                          viewAllEquipmentClick: () -> Unit,
                                          showAccountIntroductionClick: () -> Unit) {
        // Stays 0 when the attribute list is null, which the final visibility check relies on.
        var equipmentItemsSize: Int = 0;
        val gameAttributeList: List<GameAttribute>? = bean.gameAttributeList?.filterNotNull()
        if (gameAttributeList != null) {
            binding.accountEquipmentLayout.visibility = View.VISIBLE
            binding.equipmentSummaryRecyclerView.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.equipmentSummaryRecyclerView.layoutManager = layoutManager
            val datas: List<GameAttribute> = gameAttributeList
            equipmentItemsSize = datas.size;
            val adapter = EquipmentSummaryAdapter(datas)
            adapter.setOnEquipmentClickListener { typeId: String ->
                onEquipmentDetailClick.invoke(typeId)
            }

            if (datas.isNotEmpty()) {
                binding.accountEquipmentLayout.clickWithTrigger {
                    viewAllEquipmentClick.invoke()
                }
            }

            binding.equipmentSummaryRecyclerView.adapter = adapter
        } else {
            binding.accountEquipmentLayout.visibility = View.GONE
        }

        binding.rentIdText.text = context.getString(R.string.game_video_detail_rentid) + bean.accountSeatId

        binding.introductionMessageText.text = bean.accountMemo
        binding.accountIntroductionLayout.setOnClickListener(this::onPlaceholderTreasureClick)
        binding.reportText.clickWithTrigger {
            mTreasureReportCallback?.invoke(bean)
        }

        val labels: MutableList<String> = mutableListOf<String>()
        if (!TextUtils.isEmpty(bean.accountLabel)) {
            val tags: List<String>? = bean.accountLabel?.split(",")
            tags?.forEach { tag ->
                labels.add(tag)
            }
        }
        if (labels.isNotEmpty()) {
            binding.accountEquipmentLayout.visibility = View.VISIBLE
            binding.accountTagsRecyclerView.visibility = View.VISIBLE
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
            flexboxLayoutManager.setAlignItems(AlignItems.CENTER)
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
            // With three or fewer chips, for example "a,b,c", the tag list height is set to dp20
            // and its width is kept. With four or more, its layout params are left unchanged.
            if (labels.size <= 3) {
                // up to three tags: keep the width, set the height to dp20
                val tagsView: View = binding.accountTagsRecyclerView
                val tagsHeight: Number = context.getDimension(R.dimen.dp20)
                val width = tagsView.layoutParams?.width ?: 0
                val height = tagsHeight.toInt()
                val layoutParams = tagsView.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = width
                layoutParams.height = height
                tagsView.layoutParams = layoutParams
            }
            binding.accountTagsRecyclerView.setLayoutManager(flexboxLayoutManager)
            binding.accountTagsRecyclerView.adapter = GameVideoRentDetailAccountTagAdapter(labels)

            // Takes every touch on the tag list, so the chips cannot be scrolled or tapped.
            binding.accountTagsRecyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return true
                }
            })
        } else {
            binding.accountTagsRecyclerView.visibility = View.GONE
        }

        if (gameAttributeList != null && gameAttributeList.isNotEmpty()) {
            binding.accountEquipmentMoreText.visibility = View.VISIBLE
        } else {
            binding.accountEquipmentMoreText.visibility = View.GONE
            if (equipmentItemsSize == 0 && labels.size == 0) {
                binding.accountEquipmentLayout.visibility = View.GONE
            }
        }
    }


    /**
     * Click target for the introduction layout in the treasure path; it does nothing.
     */
    private fun onPlaceholderTreasureClick(view: View) {
        //占位方法,无任何逻辑
    }


    /**
     * Does nothing when rate is null. Otherwise it fills the score, comment count, commenter name,
     * avatar and rating bars, and any exception on the way is logged and hides the comment
     * section.
     */
    fun setCommentAndRate(commentAndRateEntity: CommentAndRateEntity, commentsDialogClick: () -> Unit) {
        try {
            if (commentAndRateEntity.rate != null) {
                binding.commentSectionLayout.visibility = View.VISIBLE
                binding.gameRateText.text = commentAndRateEntity.avgScore.toString().substring(0, 3)
                // Every "1" character in the localized template is replaced with the count; for
                // example, count 12 turns "1 comments" into "12 comments".
                binding.commentsNumText.text = context.getText(R.string.str_1_comment).toString().replace("1", commentAndRateEntity.count.toString())

                if (commentAndRateEntity.rate?.content?.isNotEmpty() == true) {
                    binding.commentContentText.visibility = View.VISIBLE
                    binding.commentContentText.text = commentAndRateEntity.rate.content
                }
                // Tapping the comment section opens the comments dialog only when at least one
                // comment exists.
                if (commentAndRateEntity.count.toInt() > 0) {
                    binding.commentSectionLayout.clickWithTrigger {
                        commentsDialogClick.invoke()
                    }
                }

                // When the cached user id matches the buyer, the localized "mine" suffix is added
                // to the nickname; for any other buyer, selectedCommentText is shown instead.
                if (userCache.string("user_id") == commentAndRateEntity.rate.buyerUserId) {
                    binding.commentNameText.text = commentAndRateEntity.rate?.buyerUserNickName +
                            context.getText(R.string.str_mine)
                } else {
                    binding.selectedCommentText.visibility = View.VISIBLE
                    binding.commentNameText.text = commentAndRateEntity.rate?.buyerUserNickName
                }

                // The avatar is loaded, cropped to a circle, only for a non-empty URL; the same
                // drawable is used as the placeholder and when loading fails.
                if (commentAndRateEntity.rate?.buyerUserAvatar?.isNotEmpty() == true) {
                    Glide.with(context)
                            .load(commentAndRateEntity.rate?.buyerUserAvatar)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .placeholder(R.drawable.comments_pic)
                            .error(R.drawable.comments_pic)
                            .into(binding.commentHeadImage)
                }

                binding.gameRateText.text = commentAndRateEntity.avgScore.toString().substring(0, 3)
                // The rating bar takes the same three-character string, so 4.56 shows as 4.5
                // stars.
                binding.avgScoreRating.rating = commentAndRateEntity.avgScore.toString().substring(0, 3).toFloat()

                binding.commentScoreRating.rating = commentAndRateEntity.rate.score.toFloat()

                // Disabling both bars makes them display-only, so the user cannot change them by
                // touch.
                binding.avgScoreRating.isEnabled = false
                binding.commentScoreRating.isEnabled = false

                // With more than 9 comments, the average bar, score text and count are shown; with
                // 9 or fewer, only checkCommentsText is made visible.
                if (commentAndRateEntity.count.toInt() > 9) {
                    binding.avgScoreRating.visibility = View.VISIBLE
                    binding.gameRateText.visibility = View.VISIBLE
                    binding.commentsNumText.visibility = View.VISIBLE
                } else {
                    binding.checkCommentsText.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            // Logs the exception under the widget's name before the comment section is hidden.
            Log.e("RentAccountDescWidget2", "setCommentAndRate failed", e)
            binding.commentSectionLayout.visibility = View.GONE
        }
    }


    /**
     * Public entry for goods details; it passes all its arguments to renderAccountInfo.
     */
    fun showAccountInfo(goodsDetail: GoodsDetailBean,
                        onEquipmentDetailClick: (String) -> Unit,
                        viewAllEquipmentClick: () -> Unit,
                        showAccountIntroductionClick: () -> Unit) {
        renderAccountInfo(goodsDetail, onEquipmentDetailClick, viewAllEquipmentClick, showAccountIntroductionClick)
    }


    /**
     * Public entry for treasure details; it passes all its arguments to renderTreasureAccountInfo.
     */
    fun showTreasureAccountInfo(goodsDetail: TreasureDetailBean,
                        onEquipmentDetailClick: (String) -> Unit,
                        viewAllEquipmentClick: () -> Unit,
                        showAccountIntroductionClick: () -> Unit) {
        renderTreasureAccountInfo(goodsDetail, onEquipmentDetailClick, viewAllEquipmentClick, showAccountIntroductionClick)
    }


}
