package com.quamedex.moduleactive.discount.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.entity.HotGame
import com.quamedex.entity.ZeroActiveBean
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleactive.R
import com.quamedex.moduleactive.databinding.ActivityActiveDiscountBinding
import com.quamedex.moduleactive.discount.ui.fragment.ActiveShelfFragment
import com.quamedex.moduleactive.discount.vm.DiscountVM
import com.quamedex.moduleactive.zero.dialog.StayTipDialog
import com.quamedex.moduleactive.zero.ui.ZeroRuleActivity
import com.quamedex.modulerent.api.RentApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The new-user discount activity: its landing page (countdown, background, rules) over one
 * discount shelf (ActiveShelfFragment) per game of the shelf position.
 */
@Route(path = "/active/discount_active_page")
class ActiveDiscountActivity : BaseAppCompatActivity<DiscountVM, ActivityActiveDiscountBinding>() {

    private var activeBean: ZeroActiveBean? = null
    private val games = ArrayList<HotGame>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun getViewBinding(): ActivityActiveDiscountBinding =
        ActivityActiveDiscountBinding.inflate(layoutInflater)

    override fun initEvent() {
        viewModel.activeInfoData.observe(this) {
            // No activity (or an ended one) tells the user and leaves, as the zero-price page does.
            val bean = it as? ZeroActiveBean
            if (bean == null || bean.remainTime == null || bean.remainTime.toInt() == 0) {
                val stayTipDialog = StayTipDialog.newInstance(2)
                stayTipDialog.show(supportFragmentManager)
                handler.postDelayed({ finish() }, 1000L)
                return@observe
            }
            activeBean = bean
            binding.countDownTimeLayout.visibility = View.VISIBLE
            binding.countDownView.initCountDownTime(bean.remainTime.toInt())
            bean.landingPageColour?.takeIf { c -> c.isNotEmpty() }?.let { c ->
                binding.scrollViewLayout.setBackgroundColor(Color.parseColor(c.trim()))
            }
            binding.ivZeroBg.loadImage(
                this, bean.landingPageImgUrl ?: "", 0,
                R.drawable.icon_default_active_placeholder, R.drawable.icon_default_active_placeholder
            )
        }
    }

    override fun initView() {
        super.initView()
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                // Leaving asks first, with the discount variant of the tip (type 3).
                val stayTipDialog = StayTipDialog.newInstance(3)
                stayTipDialog.onLeave = { finish() }
                stayTipDialog.show(supportFragmentManager)
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
            }
        })
        binding.ruleView.clickWithTrigger {
            activeBean?.let { ZeroRuleActivity.navigateToRule(it.landingPageRule ?: "", 0) }
        }
        viewModel.getDiscountActiveInfoRequest(this)
        loadGames()
    }

    /** The games of the shelf position, one shelf tab each. */
    private fun loadGames() {
        lifecycleScope.launch {
            val response = try {
                RentApiService.getInstance().getGameClientPositionGames(
                    RequestParams.create(mapOf("positionCode" to "UA001", "tradeType" to 0))
                )
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Toast.makeText(
                    this@ActiveDiscountActivity,
                    e.message ?: "Failed to load games, please try again later",
                    Toast.LENGTH_SHORT
                ).show()
                return@launch
            }
            if (response.isSuccessful) {
                games.clear()
                games.addAll(response.data?.games.orEmpty())
                bindShelves()
            }
        }
    }

    private fun bindShelves() {
        binding.discountViewpager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = games.size

            override fun getItem(position: Int): Fragment = ActiveShelfFragment().apply {
                arguments = Bundle().apply {
                    putString("gameId", games[position].gameId)
                    putString("gameName", games[position].gameName)
                }
            }
        }
        binding.discountMagicIndicator.navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = games.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    ScaleTransitionPagerTitleView(
                        context = context,
                        normalSize = context.dpToPx(14F),
                        selectedSize = context.dpToPx(16F),
                        normalColor = context.getColorRes(R.color.color_df_text),
                        selectedColor = context.getColorRes(R.color.color_fe3f6d)
                    ).apply {
                        text = games[index].gameName
                        setOnClickListener { binding.discountViewpager.currentItem = index }
                    }

                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        ViewPagerHelper.bind(binding.discountMagicIndicator, binding.discountViewpager)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        binding.countDownView.cancelTimer()
    }
}
