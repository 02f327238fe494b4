/*
 * Fills a rent or treasure detail header: title, current price with a struck-through original
 * price, a horizontal strip of banner thumbnails and, for treasure items, a sales progress block.
 * setRentData or setTreasureData loads a detail bean into the views, and updatePrices can redraw
 * only the prices later from user state. bannerImages is the list handed to the thumbnail adapter;
 * the adapter's click handler and selectImage both set its chosen flags and then refresh the list.
 * When a rent item's seat status is 0, setRentData starts a Timer that every 3 s, on the main
 * thread, shifts a viewer count and flips two avatar stacks, and onDetachedFromWindow cancels that
 * timer. setGameId and setImageCallback are read only when a thumbnail is tapped, so they can be
 * set at any point before the user taps.
 */
package com.quamedex.modulerent.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.BannerImage
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.TreasureDetailBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.vo.GoodsSource
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.BannerSummaryIconAdapter
import com.quamedex.modulerent.databinding.WidgetGameVideoDetailRentAccountTitleBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import com.quamedex.libbase.extension.dpToPx

/**
 * Description: 游戏详情页的账号标题模块
 */
class GameVideoRentAccountTitleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated layout directly to this LinearLayout, so
     * every view used below is reached through binding.
     */
    private val binding =
        WidgetGameVideoDetailRentAccountTitleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A new horizontal manager is built each time a data setter finds images, and the strip is
     * then given that manager.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Thumbnail entries handed to BannerSummaryIconAdapter; each chooseImage flag in it is
     * rewritten by selectImage and by the click handler before notifyDataSetChanged redraws the
     * strip.
     */
    private val bannerImages = mutableListOf<BannerImage>()
    //头像
    val headUrls = listOf(
        R.drawable.headicon1,
        R.drawable.headicon2,
        R.drawable.headicon3,
        R.drawable.headicon4,
        R.drawable.headicon5,
        R.drawable.headicon6,
        R.drawable.headicon7,
        R.drawable.headicon8,
        R.drawable.headicon9,
        R.drawable.headicon10,
        R.drawable.headicon11,
        R.drawable.headicon12,
        R.drawable.headicon13,
        R.drawable.headicon14,
        R.drawable.headicon15,
        R.drawable.headicon16,
        R.drawable.headicon17,
        R.drawable.headicon18,
        R.drawable.headicon19,
        R.drawable.headicon20,
    )
    var actualSet: MutableList<Int> = mutableListOf()
    private val timer = Timer()
    private val task = object : TimerTask() {
        override fun run() {
            GlobalScope.launch(Dispatchers.Main) {
                //视图变化
                val random = (-5..5).random()
                if (viewingNum < 6) {
                    viewingNum += 4
                }
                i++
                viewingNum += random
                binding.viewingNumText.text = "${viewingNum}"
                if (i == 1) {
                    binding.firstHeadIconStack.visibility = VISIBLE
                    binding.secondHeadIconStack.visibility = GONE

                    val animator = ObjectAnimator.ofFloat(
                        binding.firstHeadIconStack,
                        "translationX",
                        45f
                    )
                    animator.duration = 1000
                    animator.start()
                    if (context.applicationContext != null) {
                        binding.firstHeadIconStack.setHeadIcons(actualSet, true)
                    }

                    delay(500)
                    // 创建一个动画，将目标View移动到最终位置
                    val animator2 = ObjectAnimator.ofFloat(binding.secondHeadIconStack, "translationX", 0f)
                    animator2.duration = 1000
                    animator2.start()
                }
                if (i == 2) {
                    i = 0
                    binding.secondHeadIconStack.visibility = VISIBLE
                    binding.firstHeadIconStack.visibility = GONE

                    val animator = ObjectAnimator.ofFloat(
                        binding.secondHeadIconStack,
                        "translationX",
                        45f
                    )
                    animator.duration = 1000
                    animator.start()
                    if (context.applicationContext != null) {
                        binding.secondHeadIconStack.setHeadIcons(actualSet, true)
                    }

                    delay(500)
                    // 创建一个动画，将目标View移动到最终位置
                    val animator2 = ObjectAnimator.ofFloat(binding.firstHeadIconStack, "translationX", 0f)
                    animator2.duration = 1000
                    animator2.start()
                }
                //头像变化
                if (actualSet.size > 2) {
                    actualSet = actualSet.subList(1, actualSet.size)
                }
                for (index in 1..20) {
                    val headIndex = (0..19).random()
                    if (actualSet.size >= 6) break
                    if (!actualSet.contains(headUrls[headIndex])) {
                        actualSet.add(headUrls[headIndex])
                    }
                }
            }
        }
    }
    /**
     * Read only inside the thumbnail click handler; while it is null, the picture-click tracking
     * event is not sent.
     */
    private var gameId: String? = null
    /**
     * Invoked with the tapped BannerImage and its position after the selection flags are updated;
     * while null, taps still update the selection but report nothing outward.
     */
    private var imageCallback: ((BannerImage, Int) -> Unit)? = null
    /**
     * Holds the viewer-count timer started by setRentData so that a later setRentData or a detach
     * can cancel it; it stays null when no such timer runs.
     */
    private var rentTimer: Timer? = null
    var i = 0
    var viewingNum = 0

    fun setGameId(gameId: String) {
        this.gameId = gameId
    }

    fun setImageCallback(bannerImageClick: (BannerImage, Int) -> Unit) {
        imageCallback = bannerImageClick
    }

    /**
     * Cancelling here stops further 3 s ticks once the widget leaves the window, and setting the
     * field to null lets the next setRentData start a fresh timer.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rentTimer?.cancel()
        rentTimer = null
    }

    /**
     * Sets chooseImage to true only for the entry at position, so exactly one thumbnail is
     * highlighted; a position outside the list leaves all of them false. For example, position 2
     * in a list of 4 marks index 2 and clears 0, 1 and 3, then scrolls to it and redraws.
     */
    fun selectImage(position: Int) {
        bannerImages.forEachIndexed { index, item ->
            item.chooseImage = (index == position)
        }
        binding.equipmentRecyclerView.scrollToPosition(position)
        binding.equipmentRecyclerView.adapter?.notifyDataSetChanged()

    }

    fun setRentData(bean: GoodsDetailBean, type: Int = -1, discount: String = "") {
        binding.priceLayout.visibility = VISIBLE
        binding.treasureProgressLayout.visibility = GONE
        binding.treasurePriceLayout.visibility = GONE
        // A null title leaves whatever text titleText already had.
        bean.accountTitle?.let {
            binding.titleText.text = SpannableString(it)
        }
        // Picks the amount for the main price. Both promotional zero types show 0.00, the discount
        // type multiplies, for example rentMoney 10.0 with discount "0.8" gives 8.0, and every
        // other type shows rentMoney unchanged.
        val newPriceStr = when (type) {
            GoodsSource.ACTIVE_NEW_ZERO_LIST -> {
                0.00
            }

            GoodsSource.ACTIVE_NEW_DISCOUNT_LIST -> {
                bean.rentMoney * discount.toDouble()

            }

            GoodsSource.ADS_REWARD_VIDEO -> {
                0.00
            }

            else -> {
                bean.rentMoney
            }
        }


        // Builds the main price span from the chosen amount with the given sizes and colour; the
        // result can still be extended with append before create turns it into text.
        val newPrice = SpanFactory.createSpan(
            newPriceStr, 24, R.color.color_df_text_money, 14
        )
        // Only tradeType 0 gets the per-hour unit suffix; every other trade type shows the bare
        // amount.
        when (bean.tradeType) {
            0 -> {
                newPrice.append("/" + getStringRes(context, R.string.str_unit_hour))
            }
        }
        val oldPrice =
            SpanFactory.createSpan(
                bean.accountMoney,
                isBold = false
            )
                .create()

        binding.priceText.text = newPrice.create()
        // Only the integer part of accountMoney is tested, so the struck-through original is drawn
        // from it only when that part is non-zero.
        if (bean.accountMoney.toInt() != 0) {
            val old = SpanFactory.createSpan(
                value = bean.accountMoney,
                textSize = 10,
                color = R.color.color_a1a0ab,
                unitTextSize = 10,
                isBold = false
            )
            when (bean.tradeType) {
                0 -> {
                    old.append("/" + getStringRes(context, R.string.str_unit_hour))
                }
            }
            binding.originalPriceText.text = old.create()
            // OR-ing the flag adds strike-through while keeping the paint's other flags; nothing
            // here clears it again.
            binding.originalPriceText.paint.flags = binding.originalPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        }

        // For the two promotional types and the reward-video type, the struck-through text is
        // replaced with rentMoney. For example, a zero-list item with rentMoney 5 shows 0.00 as
        // the price and 5 crossed out, whatever accountMoney set just above.
        when (type) {
            GoodsSource.ACTIVE_NEW_ZERO_LIST, GoodsSource.ACTIVE_NEW_DISCOUNT_LIST -> {
                val old = SpanFactory.createSpan(
                    value = bean.rentMoney,
                    textSize = 10,
                    unitTextSize = 10,
                    color = R.color.color_a1a0ab,
                    isBold = false
                )

                when (bean.tradeType) {
                    0 -> {
                        old.append("/" + getStringRes(context, R.string.str_unit_hour))
                    }
                }
                binding.originalPriceText.text = old.create()
                binding.originalPriceText.paint.flags = binding.originalPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            GoodsSource.ADS_REWARD_VIDEO-> {
                val old = SpanFactory.createSpan(
                    value = bean.rentMoney,
                    textSize = 10,
                    unitTextSize = 10,
                    color = R.color.color_a1a0ab,
                    isBold = false
                )

                when (bean.tradeType) {
                    0 -> {
                        old.append("/" + getStringRes(context, R.string.str_unit_hour))
                    }
                }
                binding.originalPriceText.text = old.create()
                binding.originalPriceText.paint.flags = binding.originalPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }

        }




        // Video covers are added first with only the first one chosen, then banner images, and a
        // banner is chosen only if the list is still empty at that point. For example, 2 videos
        // and 3 banners give 5 entries with only index 0 chosen, and a null URL becomes an empty
        // string.
        bean.videoUrls.forEachIndexed { index, v ->
            bannerImages.add(BannerImage(chooseImage = index == 0, v?.imgUrl ?: ""))
        }
        bean.bannerImgUrls?.forEach {
            bannerImages.add(BannerImage(chooseImage = bannerImages.isEmpty(), it ?: ""))
        }

        // 8 dp converted to pixels; SummaryItemDecoration splits it into half-gaps on each side of
        // an item.
        val spacingPx =
            dpToPx(
                context,
                8f
            )

        binding.equipmentRecyclerView.addItemDecoration(
            SummaryItemDecoration(
                spacingPx
            )
        )
        // The strip and its container are made visible only when at least one image was collected;
        // otherwise their visibility is left as it was.
        if (bannerImages.isNotEmpty()) {
            binding.accountEquipmentLayout.visibility = VISIBLE
            binding.equipmentRecyclerView.visibility = VISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.equipmentRecyclerView.layoutManager = layoutManager
            val adapter =
                BannerSummaryIconAdapter(R.layout.rent_rv_item_detail_horizontal_rectangle, bannerImages)
            // On a tap, this sends the tracking events that have the IDs they need, marks only the
            // tapped entry as chosen, reports it through imageCallback and redraws the strip.
            adapter.setOnBannerClick { item, position ->
                gameId?.let {
                    EventTracking.eventClickRentDetailClickPic(it)
                }
                bean?.let {
                    it.accountSeatId?.let { seatId ->
                        EventTracking.eventClickRentDetailSlidePic(seatId)
                    }
                }



                bannerImages.forEachIndexed { index, item ->
                    item.chooseImage = (index == position)
                }
                imageCallback?.invoke(item, position)
                binding.equipmentRecyclerView.adapter?.notifyDataSetChanged()

            }

            binding.equipmentRecyclerView.adapter = adapter
        }
        // Any timer from an earlier call is cancelled before a new one may start, so repeated
        // calls leave at most one timer running.
        rentTimer?.cancel()
        rentTimer = null
        // Seat status 0 shows the grey bar and the simulated viewer row; any other status starts
        // no timer.
        if (bean.accountSeatStatus == 0) {
            //置灰才显示的
            binding.greyBarLayout.visibility = VISIBLE
            binding.viewingLayout.visibility = VISIBLE


            //模拟数据
            var viewingNum = (10..30).random()
            appCache.put("detail_view_count",viewingNum)
            binding.viewingNumText.text = "${viewingNum}"
            //头像
            val headUrls = listOf(
                R.drawable.headicon1,
                R.drawable.headicon2,
                R.drawable.headicon3,
                R.drawable.headicon4,
                R.drawable.headicon5,
                R.drawable.headicon6,
                R.drawable.headicon7,
                R.drawable.headicon8,
                R.drawable.headicon9,
                R.drawable.headicon10,
                R.drawable.headicon11,
                R.drawable.headicon12,
                R.drawable.headicon13,
                R.drawable.headicon14,
                R.drawable.headicon15,
                R.drawable.headicon16,
                R.drawable.headicon17,
                R.drawable.headicon18,
                R.drawable.headicon19,
                R.drawable.headicon20,
            )
            // Twenty random draws are taken from 20 icons and repeats are skipped, so the set
            // holds at most 6 icons and can hold fewer if many draws repeat.
            var actualSet = mutableListOf<Int>()
            //随机生成不重复数据
            for (i in 1..20) {
                // 每次循环都随机生成一个数字
                val random = (0..19).random()
                // 集合未满6个且随机数字所对应的头像不在集合中，则将其添加到集合中
                if (actualSet.size < 6 && !actualSet.contains(headUrls[random])) {
                    // 将头像添加到集合中
                    actualSet.add(headUrls[random])
                }
            }
            // All three stacks start with the same icons and false as the second argument; only
            // the timer ticks pass true.
            binding.firstHeadIconStack.setHeadIcons(actualSet, false)
            binding.secondHeadIconStack.setHeadIcons(actualSet, false)
            binding.thirdHeadIconStack.setHeadIcons(actualSet, false)
            //左右翻转用
            var flipStep = 0
            val timer = Timer()
            rentTimer = timer
            // The first tick runs 3000 ms after scheduling and then every 3000 ms. TimerTask runs
            // on the timer's own thread, so each tick launches its work on Dispatchers.Main
            // because views may only be changed on the UI thread.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    GlobalScope.launch(Dispatchers.Main) {
                        //视图变化
                        val random = (-5..5).random()
                        if (viewingNum < 6) {
                            viewingNum += 4
                        }
                        flipStep++
                        viewingNum += random
                        binding.viewingNumText.text = "${viewingNum}"
                        if (flipStep == 1) {
                            // 翻转第一组头像

                            binding.firstHeadIconStack.visibility = VISIBLE
                            binding.secondHeadIconStack.visibility = GONE

                            // The shown stack slides to translationX 45 over one second while its
                            // icons are refreshed. The hidden stack is then slid back to 0 so it
                            // starts from its home offset when it is shown on the next tick.
                            val animator = ObjectAnimator.ofFloat(
                                binding.firstHeadIconStack,
                                "translationX",
                                45f
                            )
                            animator.duration = 1000
                            animator.start()
                            context.applicationContext?.let {
                                binding.firstHeadIconStack.setHeadIcons(
                                    actualSet,
                                    true
                                )
                            }

                            // delay suspends only this coroutine, so the main thread keeps drawing
                            // during the half-second pause before the second animation.
                            delay(500)
                            // 创建一个动画，将目标View移动到最终位置
                            val animator2 = ObjectAnimator.ofFloat(binding.secondHeadIconStack, "translationX", 0f)
                            animator2.duration = 1000 // 设置动画持续时间
                            animator2.start() // 启动动画
                        }
                        // Mirror of the first branch for even ticks: the second stack is shown and
                        // animated, and the first is moved back to 0 while hidden.
                        if (flipStep == 2) {
                            flipStep = 0
                            binding.secondHeadIconStack.visibility = VISIBLE
                            binding.firstHeadIconStack.visibility = GONE

                            val animator = ObjectAnimator.ofFloat(
                                binding.secondHeadIconStack,
                                "translationX",
                                45f
                            )
                            animator.duration = 1000
                            animator.start()
                            context.applicationContext?.let {
                                binding.secondHeadIconStack.setHeadIcons(
                                    actualSet,
                                    true
                                )
                            }

                            delay(500)
                            // 创建一个动画，将目标View移动到最终位置
                            val animator2 = ObjectAnimator.ofFloat(binding.firstHeadIconStack, "translationX", 0f)
                            animator2.duration = 1000 // 设置动画持续时间
                            animator2.start() // 启动动画
                        }
                        //头像变化
                        if (actualSet.size > 2) {
                            // The tail is copied into a new list, so the later adds do not touch
                            // the previous one. Once more than two icons are held, the
                            // oldest is dropped each tick. Example: 6 icons become 5, then the
                            // refill loop tops them back up to 6, so the row shifts by one face
                            // per tick.
                            actualSet = actualSet.subList(1, actualSet.size).toMutableList()
                        }
                        // The refill uses the same rule as the first fill, so after the oldest
                        // icon is dropped the set is topped back up toward 6 with icons not
                        // already in it.
                        for (i in 1..20) {
                            // 每次循环都随机生成一个数字
                            val random = (0..19).random()
                            // 集合未满6个且随机数字所对应的头像不在集合中，则将其添加到集合中
                            if (actualSet.size < 6 && !actualSet.contains(headUrls[random])) {
                                // 将头像添加到集合中
                                actualSet.add(headUrls[random])
                            }
                        }
                    }

                }
            }, 3000, 3000)
        }

    }

    /**
     * 设置价格
     */
    fun updatePrices(
        bean: GoodsDetailBean,
        type: Int,
        discount: String,
        hasUserAccount: Boolean,
        isActiveUser: Boolean
    ) {

        // Chooses the main amount using login state. An empty "user_token" is treated as logged
        // out: an active user then sees the full rentMoney and anyone else the discounted one.
        // When logged in, hasUserAccount gives the discount and its absence gives the full price.
        // For example, rentMoney 20 with discount "0.5" for a logged-in user with an account shows
        // 10.
        val newPriceStr = when (type) {
            GoodsSource.ACTIVE_NEW_ZERO_LIST -> {
                0.00
            }

            GoodsSource.ACTIVE_NEW_DISCOUNT_LIST -> {
                if (userCache.string("user_token").isEmpty()) {
                    if(isActiveUser){
                        bean.rentMoney
                    }else{
                        bean.rentMoney * discount.toDouble()
                    }
                } else {
                    if (hasUserAccount) {
                        bean.rentMoney * discount.toDouble()
                    } else {
                        bean.rentMoney
                    }

                }
            }

            GoodsSource.ADS_REWARD_VIDEO -> {
                0.00
            }

            else -> {
                bean.rentMoney
            }
        }


        val newPrice = SpanFactory.createSpan(
            newPriceStr, 24, R.color.color_df_text_money, 14
        )
        when (bean.tradeType) {
            0 -> {
                newPrice.append("/" + getStringRes(context, R.string.str_unit_hour))
            }
        }
        binding.priceText.text = newPrice.create()
        // Same default original-price rule as setRentData: accountMoney is shown crossed out only
        // when its integer part is non-zero, and the branches below may overwrite it.
        if (bean.accountMoney.toInt() != 0) {
            val old = SpanFactory.createSpan(
                value = bean.accountMoney,
                textSize = 10,
                color = R.color.color_a1a0ab,
                unitTextSize = 10,
                isBold = false
            )
            when (bean.tradeType) {
                0 -> {
                    old.append("/" + getStringRes(context, R.string.str_unit_hour))
                }
            }
            binding.originalPriceText.text = old.create()
            binding.originalPriceText.paint.flags = binding.originalPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        }

        // Type-specific original prices overwrite the default one set above.
        when (type) {
            GoodsSource.ACTIVE_NEW_ZERO_LIST -> {
                val old = SpanFactory.createSpan(
                    value = if (type == GoodsSource.ACTIVE_NEW_ZERO_LIST) bean.rentMoney else bean.rentMoney,
                    textSize = 10,
                    unitTextSize = 10,
                    color = R.color.color_a1a0ab,
                    isBold = false
                )

                when (bean.tradeType) {
                    0 -> {
                        old.append("/" + getStringRes(context, R.string.str_unit_hour))
                    }
                }
                binding.originalPriceText.text = old.create()
                binding.originalPriceText.paint.flags = binding.originalPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            GoodsSource.ACTIVE_NEW_DISCOUNT_LIST -> {
                // The struck-through amount follows the main price: when the discounted price is
                // shown, the crossed-out amount is rentMoney, and when the full rentMoney is
                // shown, it is accountMoney. For example, logged out and not active shows 10 as
                // the price and 20 crossed out.
                val oldMoney = if (userCache.string("user_token").isEmpty()) {
                    if(isActiveUser){
                        bean.accountMoney
                    }else{
                        bean.rentMoney
                    }

                } else {
                    if (hasUserAccount) {
                        bean.rentMoney
                    } else {
                        bean.accountMoney
                    }
                }
                // A zero or negative amount hides the original-price view; a later call with a
                // positive amount makes it visible again.
                if (oldMoney > 0) {
                    val old = SpanFactory.createSpan(
                        value = oldMoney,
                        textSize = 10,
                        unitTextSize = 10,
                        color = R.color.color_a1a0ab,
                        isBold = false
                    )

                    when (bean.tradeType) {
                        0 -> {
                            old.append("/" + getStringRes(context, R.string.str_unit_hour))
                        }
                    }
                    binding.originalPriceText.visibility = VISIBLE
                    binding.originalPriceText.text = old.create()
                    binding.originalPriceText.paint.flags = binding.originalPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.originalPriceText.visibility = GONE
                }
            }

            // Reward-video items show 0.00 as the price above and rentMoney crossed out here.
            GoodsSource.ADS_REWARD_VIDEO -> {
                val old = SpanFactory.createSpan(
                    value = bean.rentMoney,
                    textSize = 10,
                    unitTextSize = 10,
                    color = R.color.color_a1a0ab,
                    isBold = false
                )

                when (bean.tradeType) {
                    0 -> {
                        old.append("/" + getStringRes(context, R.string.str_unit_hour))
                    }
                }
                binding.originalPriceText.text = old.create()
                binding.originalPriceText.paint.flags = binding.originalPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }

        }

    }


    /**
     * Hides the rent price block and fills the title, thumbnails and treasure price and progress.
     * Thumbnails are collected with the same video-then-banner rule and click handling as in
     * setRentData.
     */
    fun setTreasureData(treasureDetailBean: TreasureDetailBean) {
        binding.priceLayout.visibility = GONE
        treasureDetailBean.accountTitle?.let {
            binding.titleText.text = it
        }

        treasureDetailBean.videoUrls?.let {
            it.forEachIndexed { index, v ->
                bannerImages.add(BannerImage(chooseImage = index == 0, v?.imgUrl ?: ""))

            }
        }

        treasureDetailBean.bannerImgUrls?.forEach {
            bannerImages.add(BannerImage(chooseImage = bannerImages.isEmpty(), it ?: ""))
        }

        val spacingPx =
            dpToPx(
                context,
                8f
            )
        binding.equipmentRecyclerView.addItemDecoration(
            SummaryItemDecoration(
                spacingPx
            )
        )
        if (bannerImages.isNotEmpty()) {
            binding.accountEquipmentLayout.visibility = VISIBLE
            binding.equipmentRecyclerView.visibility = VISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.equipmentRecyclerView.layoutManager = layoutManager
            val adapter =
                BannerSummaryIconAdapter(R.layout.rent_rv_item_detail_horizontal_rectangle, bannerImages)
            adapter.setOnBannerClick { item, position ->
                gameId?.let {
                    EventTracking.eventClickRentDetailClickPic(it)
                }
                treasureDetailBean?.let {
                    it.accountSeatId?.let { seatId ->
                        EventTracking.eventClickRentDetailSlidePic(seatId)
                    }
                }



                bannerImages.forEachIndexed { index, item ->
                    item.chooseImage = (index == position)
                }
                imageCallback?.invoke(item, position)
                binding.equipmentRecyclerView.adapter?.notifyDataSetChanged()

            }

            binding.equipmentRecyclerView.adapter = adapter
        }

        binding.treasurePriceLayout.visibility = VISIBLE
        // Status 0 shows the progress block and 1 hides it; any other value leaves its visibility
        // unchanged.
        when(treasureDetailBean.treasureStatus){
            0->{
                binding.treasureProgressLayout.visibility = VISIBLE
            }
            1->{
                binding.treasureProgressLayout.visibility = GONE
            }
        }
        // A null progress rate is drawn as 0.
        binding.buyCountProgress.progress = treasureDetailBean.progressRate ?: 0
        val progress = treasureDetailBean.saleNum ?: 0
        val totalNum = (treasureDetailBean.num ?: 0)
        // The fire icon shows only when more than half of the items are sold. With num 10 the
        // limit is 5, so saleNum 6 shows it and 5 hides it; with num 9, 4.5 truncates to 4, so
        // saleNum 5 shows it.
        if(progress > (totalNum.toFloat()/2).toInt()){
            binding.fireImage.visibility = VISIBLE
        }else{
            binding.fireImage.visibility = GONE
        }
        // Renders as sold/total followed by the str_part string, with null counts shown as 0.
        binding.buyCountContentText.text = "${treasureDetailBean.saleNum ?: 0}" + "/" + "${treasureDetailBean.num ?: 0}" + context.resources.getString(R.string.str_part)
        // accountMoney must be non-null here, because the !! operator throws a
        // NullPointerException when it is null.
        val treasurePrice = SpanFactory.createSpan(
            value = treasureDetailBean.accountMoney!!,
            color = R.color.color_df_theme_primary,
            isBold = true
        )
        binding.treasurePriceText.text = treasurePrice.create()

    }

    /**
     * Gives item 0 no left offset and every other item half the spacing on the left, and gives
     * every item half on the right. With 8 dp, neighbours end up 4 + 4 = 8 dp apart, and the last
     * item keeps 4 dp on its right.
     */
    inner class SummaryItemDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 获取当前 item 的位置
            val position = parent.getChildAdapterPosition(view)

            // 设置每个 item 左右的间距
            if (position == 0) {
                // 第一个项，不需要设置左边距
                outRect.left = 0
            } else {
                // 其他项，设置左边距为统一间距的一半
                outRect.left = spacing / 2
            }
            outRect.right = spacing / 2
        }
    }


}
