/*
 * Shows a rules page: a fixed background image scaled to the screen width, with a list of rule
 * rows under it. navigateToRule opens the page and passes the rule text as one string plus a type
 * int under the same keys that the content and type delegates read back. initView loads the image.
 * initEvent wires the back button, sizes the image, sets up the list and fills it from the split
 * rule text.
 */
package com.quamedex.moduleactive.zero.ui

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.splitComma
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleactive.R
import com.quamedex.moduleactive.databinding.ActivityZeroRuleBinding
import com.quamedex.moduleactive.zero.adapter.ZeroRuleAdapter
import com.quamedex.moduleactive.zero.vm.ActiveZeroVM
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import router.RouterProvider

/**
 * This route path must stay identical to the one built in navigateToRule, or navigation finds no
 * page.
 */
@Route(path = "/active/zero_rule")
class ZeroRuleActivity : BaseAppCompatActivity<ActiveZeroVM, ActivityZeroRuleBinding>() {
    private val bgImageUrl = "https://images.example/image/icon_zero_rule_bg.png"
    /**
     * Built on first access, in initEvent, where it is attached to the list before setList fills
     * it.
     */
    private val zeroRuleAdapter by lazy {
        ZeroRuleAdapter()
    }

    override fun getViewBinding(): ActivityZeroRuleBinding {
        return ActivityZeroRuleBinding.inflate(layoutInflater)
    }

    /**
     * Drops the caller's isLight and isFullScreen and always passes true for both; only
     * statusColor is kept.
     */
    override fun overrideStatusBar(isLight: Boolean, isFullScreen: Boolean, statusColor: Int) {
        super.overrideStatusBar(true, true, statusColor)
    }

    override fun initView() {
        super.initView()
        ImageLoader.load(binding.ivBgImage, bgImageUrl)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onRightClick(v: View) {
            }

            override fun onTitleClick(v: View) {
            }
        })
        // The image height follows the screen width at a 1.46 ratio, so the background keeps its
        // shape on every screen width.
        val screenWidth = CommonUtil.getScreenWidth(this)
        val layoutParams =
            binding.ivBgImage.layoutParams as ConstraintLayout.LayoutParams
        // Truncates toward zero, e.g. a width of 1080 px gives 1576.8, stored as 1576.
        layoutParams.height = (screenWidth * 1.46).toInt()
        binding.ivBgImage.layoutParams = layoutParams
        binding.ruleListView.layoutManager = LinearLayoutManager(binding.ruleListView.context)
        // Every row gets 15dp left, 30dp right and 15dp bottom, and no top offset; getDimension
        // returns pixels as a float, which toInt truncates.
        binding.ruleListView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = binding.ruleListView.resources.getDimension(R.dimen.dp15).toInt()
                outRect.right = binding.ruleListView.resources.getDimension(R.dimen.dp30).toInt()
                outRect.bottom = binding.ruleListView.resources.getDimension(R.dimen.dp15).toInt()

            }
        })
        binding.ruleListView.adapter = zeroRuleAdapter
        // With empty content nothing is split and the adapter keeps its initial list; otherwise
        // each entry splitComma returns becomes one row.
        if (content.isNotEmpty()) {
            val rules = content.splitComma()
            zeroRuleAdapter.setList(rules)
        }

    }

    /**
     * These keys must match the ones navigateToRule writes.
     */
    private val content by argString(RULE_CONTENT)
    private val type by argInt(RULE_TYPE)
    override fun onPause() {
        super.onPause()
    }

    companion object {
        const val RULE_TYPE = "type"

        const val RULE_CONTENT = "content"

        /**
         * 跳转到规则说明页
         * @param rule String
         */
        @JvmStatic
        fun navigateToRule(rule: String, type: Int) {
            // The path and extra keys here must stay in step with the @Route value and the content
            // and type delegates above.
            RouterProvider.getInstance().build("/active/zero_rule")
                .withString(RULE_CONTENT, rule)
                .withInt(RULE_TYPE, type)
                .navigation()
        }
    }

}
