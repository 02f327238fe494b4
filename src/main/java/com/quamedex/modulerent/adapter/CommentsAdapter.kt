/*
 * Binds one comment per row into a list that can load more pages: avatar, nickname, a read-only
 * star score, optional text, the submit time and a delete-or-report action. The host sets the
 * three nullable listener properties. Each row's click handlers call them with that row's ids, and
 * a null listener makes the click do nothing. A row counts as the signed-in user's own when its
 * buyerUserId equals the user id read from userCache on every bind.
 */
package com.quamedex.modulerent.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.CommentResult
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.widget.ratingstar.RatingStarView
import com.quamedex.modulerent.R
import java.sql.Timestamp
import java.text.SimpleDateFormat

//评论列表适配
class CommentsAdapter :
    BaseQuickAdapter<CommentResult, BaseViewHolder>(R.layout.fragment_comments_item), LoadMoreModule {

    //三个监听回调：更多，删除，举报
    var moreListener: ((ImageView, String, String) -> Unit)? = null
    /**
     * Receives the orderId of a comment written by the signed-in user.
     */
    var deleteListener: ((String) -> Unit)? = null
    /**
     * Receives the orderId of a comment written by someone else.
     */
    var reportListener: ((String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CommentResult) {
        if (item.buyerUserAvatar?.isNotEmpty() == true) {
            Glide.with(context)
                .load(item.buyerUserAvatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.comments_pic)
                .error(R.drawable.comments_pic)
                .into(holder.getView<ImageView>(R.id.ivCommenterHead))
        } else {
            // Cancels any avatar load still pending on this recycled view, so it cannot later
            // replace the default picture set next.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.ivCommenterHead))
            holder.getView<ImageView>(R.id.ivCommenterHead).setImageResource(R.drawable.comments_pic)
        }
        holder.getView<TextView>(R.id.tvCommenterName).text = item.buyerUserNickName
        holder.getView<RatingStarView>(R.id.rsCommentScore2).rating = item.score
        // Disabled so the stars only display the score and touches cannot change it.
        holder.getView<RatingStarView>(R.id.rsCommentScore2).isEnabled = false
        holder.getView<TextView>(R.id.tvCommenterName).text = item.buyerUserNickName
        if (item.content.isNotEmpty() == true) {
            holder.getView<TextView>(R.id.tvCommenterContent).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tvCommenterContent).text = item.content
        } else {
            holder.getView<TextView>(R.id.tvCommenterContent).visibility = View.GONE
        }

        // In Thailand or Indonesia the date comes first ("dd-MM-yyyy HH:mm"). Elsewhere the time
        // comes first ("HH:mm dd-MM-yyyy ", which ends in a space).
        val sdf = SimpleDateFormat(if (RegionInputValidator.isThailand(context) || RegionInputValidator.isIndonesia(context)) "dd-MM-yyyy HH:mm" else "HH:mm dd-MM-yyyy ")
        // submitTime is passed to Timestamp, which treats it as milliseconds since the epoch.
        sdf.format(Timestamp(item.submitTime)).also {
            holder.getView<TextView>(R.id.tv_deposit_time).text = it
        }
        //更多按钮
        val tvCommentMore = holder.getView<ImageView>(R.id.ivCommentMore)
        tvCommentMore.clickWithTrigger {
            moreListener?.invoke(tvCommentMore, item.buyerUserId, item.orderId)
        }
        // Read on every bind, so rows rebound after the signed-in user changes pick up the new id.
        val buyerUserId = userCache.string("user_id")
       //描述
        val des: String
        // The same tvReport view becomes Delete on the user's own comment and Report on anyone
        // else's. Both handlers pass orderId.
        if (item.buyerUserId == buyerUserId) {
            holder.getView<TextView>(R.id.tvReport).clickWithTrigger {
                deleteListener?.invoke(item.orderId)
            }
            des = getStringRes(context, R.string.str_delete)
        } else {
            holder.getView<TextView>(R.id.tvReport).clickWithTrigger {
                reportListener?.invoke(item.orderId)
            }
            des = getStringRes(context, R.string.str_report)
        }
        holder.getView<TextView>(R.id.tvReport).text = des
        // Uses the same id comparison as the action above, so the "me" label appears exactly on
        // rows that offer Delete.
        if (item.buyerUserId == buyerUserId) {
            holder.getView<TextView>(R.id.tvMe).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tvMe).visibility = View.GONE
        }
    }
}
