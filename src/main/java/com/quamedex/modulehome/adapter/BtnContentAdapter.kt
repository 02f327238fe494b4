/*
 * Shows a grid of HotAnchor entries, each an image with a name and an optional corner label, and
 * turns a tap into navigation. onBindViewHolder sets the label from labelType and labelValue,
 * loads the logo with Glide, sizes the cell and installs a click handler. The handler first calls
 * the optional external listener. It then routes by anchorType and by substrings of jumpLink to
 * ARouter paths, the pay or rent service, or a web page, and finally reports a click event.
 * setRewardVideo must be called before a logged-in tap on the ads entry can lead anywhere.
 */
package com.quamedex.modulehome.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.quamedex.entity.HotAnchor
import com.quamedex.entity.JumpUrlParam
import com.quamedex.entity.RewardVideoBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.modulehome.R
import com.hjq.toast.ToastUtils
import loginservice.LoginServiceHolder
import org.json.JSONObject
import app.pay.GooglePayRouterFacade
import app.rent.RentRouterFacade
import app.route.RouteUrlHelper

/**
 * items is read by position both at bind time and at tap time; fragmentManager is only passed on
 * to the pay service and may be null.
 */
class BtnContentAdapter(private val context: Context, private val items: MutableList<HotAnchor>, private val fragmentManager: FragmentManager? = null) :
    RecyclerView.Adapter<BtnContentAdapter.ViewHolder>() {

    /**
     * Invoked with the tapped item before any routing, for every anchorType, including entries
     * that lead nowhere.
     */
    private var itemClickListener : ((HotAnchor) -> Unit)? = null

    /**
     * Read only by the /ads/active_list branch; while it is null, a logged-in tap on that entry
     * does nothing beyond the listener and the click report.
     */
    private var rewardVideo: RewardVideoBean? = null

    fun setItemClickListener(listener: ((HotAnchor) -> Unit)?) {
        this.itemClickListener = listener
    }

    fun setRewardVideo(bean: RewardVideoBean?){
        this.rewardVideo = bean
    }

    /**
     * Each view is resolved once per inflated item; the !! makes holder creation throw if the
     * layout lacks any of these ids.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var contentImage: ImageView = view.findViewById(R.id.img_content)!!
        var contentText: TextView = view.findViewById(R.id.tv_content)!!
        var markLayout: FrameLayout = view.findViewById(R.id.fl_mark)!!
        var markText: TextView = view.findViewById(R.id.tv_mark)!!
        var mark2Text: TextView = view.findViewById(R.id.tv_mark2)!!
        var mark3Text: TextView = view.findViewById(R.id.tv_mark3)!!
        var markImage: ImageView = view.findViewById(R.id.img_mark)!!
        var mark2Image: ImageView = view.findViewById(R.id.img_mark2)!!
        var mark3Image: ImageView = view.findViewById(R.id.img_mark3)!!
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Type 0 uses INVISIBLE rather than GONE, so the hidden label still keeps its layout
        // space.
        when (items[position].labelType) {
            0 -> {//none
                holder.markLayout.visibility = View.INVISIBLE
            }
            1 -> {//"New"
                holder.markLayout.visibility = View.VISIBLE
                holder.markImage.visibility = View.VISIBLE
                holder.mark2Image.visibility = View.GONE
                holder.mark3Image.visibility = View.GONE
                holder.markText.visibility = View.GONE
                holder.mark2Text.visibility = View.VISIBLE
                holder.mark2Text.text = "New"
            }
            2 -> {//discount
                holder.markLayout.visibility = View.VISIBLE
                // A labelValue of exactly 100 shows the second mark image and any other value
                // shows the third; both show the same text, so 30 becomes "30%off".
                when (items[position].labelValue) {
                    100 -> {
                        holder.markImage.visibility = View.GONE
                        holder.mark2Image.visibility = View.VISIBLE
                        holder.mark2Text.visibility = View.GONE
                        holder.markText.visibility = View.VISIBLE
                        holder.markText.text = items[position].labelValue.toString() + "%off"
                    }
                    else -> {
                        holder.markImage.visibility = View.GONE
                        holder.mark3Image.visibility = View.VISIBLE
                        holder.mark2Text.visibility = View.GONE
                        holder.markText.visibility = View.VISIBLE
                        holder.markText.text = items[position].labelValue.toString() + "%off"
                    }
                }
            }
        }
        // The position captured here is the one from bind time; the item is looked up again in
        // items when the tap happens.
        holder.contentImage.setOnClickListener {
            val item = items[position]
            itemClickListener?.invoke(item)
            when (item.anchorType) {
                0 -> {//in-app route
                    // For anchorType 0, jumpLink is matched by substring in this order and the
                    // first match wins. A link containing game_id is parsed as a JSON object
                    // holding that key, and nothing happens if it names neither list path.
                    if (item.jumpLink.contains("game_id")) {
                        val json = JSONObject(item.jumpLink)
                        when {
                            item.jumpLink.contains("gameListPath") -> {
                                ARouter.getInstance().build("/rent/game_list")
                                    .withString("gameId", json.getString("game_id"))
                                    .withString("gameName", item.anchorName)
                                    .navigation()

                            }
                            item.jumpLink.contains("endGameListPath") -> {
                                ARouter.getInstance().build("/rent/end_game_list")
                                    .withString("gameId", json.getString("game_id"))
                                    .withString("gameName", item.anchorName)
                                    .navigation()
                            }
                        }
                    } else if (item.jumpLink.contains(".tradeAccountListPath")) {
                        ARouter.getInstance().build("/rent/trade_account_list_path").navigation()
                    } else if (item.jumpLink.contains("/invitation/invitationForGift")) {
                        ARouter.getInstance().build("/invitation/invitationForGift").navigation()
                    } else if (item.jumpLink.contains("RentRouterPath.gameTopicListPath")) {
                        // The link is parsed into JumpUrlParam; a null result or any missing field
                        // falls back to 0 or an empty string, and the order is tagged as coming
                        // from a home page item.
                        if (items[position].jumpLink.isNotEmpty()) {
                            val jumpUrlParam = GsonUtils.fromJson(item.jumpLink, JumpUrlParam::class.java)
                            RentRouterFacade.getService()?.openRentOrder(jumpUrlParam?.topicType?:0,jumpUrlParam?.type?:0, jumpUrlParam?.gameId?:0, jumpUrlParam?.gameName?:"", "", jumpUrlParam?.gameAttributeDataId?: "", jumpUrlParam?.configType?: 0, "", GoodsSource.HOME_PAGE_ITEM)
                        }
                    } else if (item.jumpLink.contains("/pay/pay_recharge_path")) {
                        // This is the only use of fragmentManager; the call is skipped when no pay
                        // service is available.
                        GooglePayRouterFacade.getService()?.startGooglePay(fragmentManager = fragmentManager)
                    } else if (item.jumpLink.contains("/ads/active_list")) {
                        // An empty stored token counts as logged out. A flag is saved in appCache,
                        // the phone login screen opens, and the early return skips the click
                        // report below.
                        val account = userCache.string("user_token")
                        if(account.isEmpty()) {
                            appCache.put("record_reward_state", true)
                            LoginServiceHolder.getService()?.run {
                                openPhoneLoginActivity(JJEventAnalytics.EventCategory.EC_HOMEPAGE, "金刚区")
                            }
                            return@setOnClickListener
                        } else {
                            rewardVideo?.run {
                                // Qualified users get the ads list, with account set ids only when
                                // partShelf() is true. Otherwise subjectUrl opens in a web page
                                // with an empty title, with "" used when the URL is null.
                                if (hasQualification()) {
                                    EventReportManager.reportEvent(context, "ug_enter_incentive_land", mutableMapOf<String, String>("useid" to userCache.string("user_id", "")))
                                    ARouter.getInstance().build("/ads/active_list")
                                        .withStringArrayList("accountSetIds", run {
                                            if(partShelf()) covertStringList() else null
                                        })
                                        .navigation()
                                } else {
                                    RouteUrlHelper.applyStatusParams(subjectUrl?: "", ARouter.getInstance().build("/web/system_web").withString("title", "").withString("url", subjectUrl?: "")).navigation()
                                }
                            }

                        }
                    } else if (item.jumpLink.contains("/play/play_homepage")) {
                        ARouter.getInstance().build("/play/play_homepage").navigation()
                    }
                }
                1 -> {//url
                    // URL entries must contain "http" somewhere to open in a web page titled with
                    // the anchor name; any other link only shows a toast.
                    if (item.jumpLink.contains("http")) {
                        RouteUrlHelper.applyStatusParams(item.jumpLink, ARouter.getInstance().build("/web/system_chage_web").withString("title", item.anchorName).withString("url", item.jumpLink)).navigation()
                    } else {
                        ToastUtils.show("wrong data")
                    }
                }
                else -> {//none
                }
            }
            // Reached for every anchorType except the logged-out ads case; the same name goes into
            // both the map and the Bundle.
            val name = item.anchorName
            EventTracking.eventReport("ug_click_JinGang", mutableMapOf<String, Any>("itemName" to name), Bundle().apply {
                putString("itemName", name)
            })
        }
        holder.contentText.text = items[position].anchorName
        // A fixed processing suffix is appended to every logo URL. Only the fetched source data is
        // disk-cached, and one placeholder serves for both loading and failure.
        Glide.with(context)
            .load(String.format("%s?imageView2/1/w/400/h/300/q/10", items[position].logoUrl))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.jingang_placeholder)
            .error(R.drawable.jingang_placeholder)
            .into(holder.contentImage)
        // The cast requires the RecyclerView to use a GridLayoutManager. Each cell is a quarter of
        // the screen width less dp24. For example, 1080 px with dp24 at 72 px gives (1080 - 72) /
        // 4 = 252 px, with integer division dropping any remainder.
        val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams

        (context.resources.displayMetrics.widthPixels - context.getDimension(R.dimen.dp24).toInt()).run {
            layoutParams.width = this/4
        }
        holder.itemView.layoutParams = layoutParams

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; parent still
        // supplies the layout params that onBindViewHolder later casts and resizes.
        val view = LayoutInflater.from(context).inflate(R.layout.item_content_btn, parent, false)
        return ViewHolder(view)
    }
}
