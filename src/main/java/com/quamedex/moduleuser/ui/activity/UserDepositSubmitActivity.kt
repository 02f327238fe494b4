/*
 * Confirms that a withdrawal request was submitted, with the "3-5" day period highlighted in the
 * notice. The request id comes from the route extra set by the deposit request screen. Leaving by
 * back, or by the title bar's left button, closes this page and opens the request's detail page,
 * or the home page's mine tab when no id was passed.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.utils.SpannableStringUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityDepositSubmitBinding
import homerouter.HomeTabKey
import router.RouterProvider

@Route(path = "/user/deposit_submit_path")
class UserDepositSubmitActivity : BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityDepositSubmitBinding>() {

    /**
     * The empty check in `onBackPressed` depends on this value; it is filled from the `id` extra
     * that `UserDepositIndonesiaActivity` sends with the saved deposit id.
     */
    private val depositId by argString("id")

    override fun getViewBinding(): UserActivityDepositSubmitBinding = UserActivityDepositSubmitBinding.inflate(layoutInflater)

    override fun overrideStatusBar(transparent: Boolean, lightMode: Boolean, color: Int) {
        super.overrideStatusBar(true, true, color)
    }

    override fun initView() {
        binding.titleBar.layoutParams = (binding.titleBar.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = getStatusBarHeight()
        }
    }

    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }
        })
        binding.submitNotice.text = SpannableStringUtils.spannableStringColor(getString(R.string.str_deposit_submitted_notice), "3-5", ContextCompat.getColor(this, R.color.color_ff8468))
    }

    override fun onBackPressed() {
        // `super` runs first, so this page is already finishing before the next page is opened.
        super.onBackPressed()
        if (depositId.isNotEmpty()) {
            RouterProvider.getInstance().build("/user/deposit_detail_path").withString("id", depositId).navigation(this)
        } else {
            RouterProvider.getInstance().build("/home/app_homepage")
                .withString("tab", HomeTabKey.TabMineKey.tabType())
                .navigation()
        }
    }
}
