/*
 * Hosts the favourites list. initView resolves a fragment from the router and adds it into
 * fragment_view. The title bar's left button goes back, while title and right clicks do nothing.
 * The status bar request is overridden the same way whatever the caller passes.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityPersonFavouriteBinding
import router.RouterProvider

@Route(path = "/user/favourite2", extras = 2)
class PersonFavouriteActivity
    : BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityPersonFavouriteBinding>()
{

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener{
            override fun onLeftClick(v: View) {
                // The left title-bar click behaves like the system back action.
                onBackPressed()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
            }

        })
    }

    override fun initView() {
        // The fragment registered at "/rent/person_favourite" is resolved with the favourites
        // status "0". If the result is not a Fragment, nothing is added to fragment_view.
        val shopIncomeRecordsFragment = RouterProvider.getInstance()
            .build("/rent/person_favourite")
            .withString("favorite_status", "0")
            .navigation()

        (shopIncomeRecordsFragment as? Fragment)?.run {
            // commit schedules the transaction rather than running it at once, so the fragment
            // appears after initView returns.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_view, this).commit()
        }
    }

    override fun getViewBinding(): UserActivityPersonFavouriteBinding {
        return UserActivityPersonFavouriteBinding.inflate(layoutInflater)
    }

    // The darkIcon, translucent and color arguments are ignored; the base always receives false,
    // true and color_df_gray_level5.
    override fun overrideStatusBar(darkIcon: Boolean, translucent: Boolean, color: Int) {
        super.overrideStatusBar(false, true, getColorRes(R.color.color_df_gray_level5))
    }
}
