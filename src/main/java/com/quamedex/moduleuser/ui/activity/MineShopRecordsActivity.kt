/*
 * Hosts the shop income records list for one kolInfoId. The id read from the launching arguments
 * is forwarded to the fragment resolved at /user/shop_income_record_fragment_list, and that
 * fragment is added into fragment_view. The title bar's left button goes back and its other clicks
 * do nothing.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityPersonFavouriteBinding
import router.RouterProvider

@Route(extras = 2, path = "/user/shop_income_record_path")
class MineShopRecordsActivity
    : BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityPersonFavouriteBinding>()
{
    // Uses the same key that MineShopRecordsFragment reads, so the id passes through unchanged.
    private val kolInfoId by argString("kolInfoId")

    override fun initEvent() {

        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener{
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
            }

        })
    }

    override fun initView() {
        val shopIncomeRecordsFragment = RouterProvider.getInstance()
            .build("/user/shop_income_record_fragment_list")
            .withString("kolInfoId", kolInfoId)
            .navigation()

        (shopIncomeRecordsFragment as? Fragment)?.run {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_view, this).commit()
        }
    }

    override fun getViewBinding(): UserActivityPersonFavouriteBinding {
        return UserActivityPersonFavouriteBinding.inflate(layoutInflater)
    }

    // Ignores the requested values and always gives the base light icons, translucency and
    // color_df_gray_level5.
    override fun overrideStatusBar(darkIcon: Boolean, translucent: Boolean, color: Int) {
        super.overrideStatusBar(false, true, getColorRes(R.color.color_df_gray_level5))
    }
}
