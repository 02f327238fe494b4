/*
 * Shows a deposit record list in an activity that only hosts it: the list fragment comes from the
 * router path "/user/deposit_record_fragment_list" and is placed into the layout's fragment_view
 * container. The activity reuses the person-favourite layout binding, which supplies both that
 * container and the title bar, and only the title bar's left button is wired.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.extension.getColor
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityPersonFavouriteBinding
import router.RouterProvider

@Route(path = "/user/deposit_record_path", extras = 2)
class DepositRecordActivity :
    BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityPersonFavouriteBinding>() {

    override fun overrideStatusBar(statusBarDark: Boolean, fullScreen: Boolean, color: Int) {
        // Ignores the passed arguments and always asks the base class for a non-dark, full-screen
        // status bar tinted with the gray level 5 color.
        super.overrideStatusBar(false, true, getColor(R.color.color_df_gray_level5))
    }


    override fun initEvent() {

        binding.run {
            //TitleBar事件监听
            titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
                override fun onRightClick(v: View) {}

                override fun onTitleClick(v: View) {}

                override fun onLeftClick(v: View) {
                    // The left title-bar button behaves exactly like the system back action.
                    onBackPressed()
                }
            })
        }
    }

    override fun initView() {

        (RouterProvider.getInstance().build("/user/deposit_record_fragment_list").navigation() as? Fragment)?.let {
            // The fragment is added, not replaced, so any fragment already in fragment_view stays
            // underneath it.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_view, it)
                .commit()
        }

    }


    /**
     * The base class uses this binding as its content view, so titleBar and fragment_view must
     * exist in that layout.
     */
    override fun getViewBinding(): UserActivityPersonFavouriteBinding =
        UserActivityPersonFavouriteBinding.inflate(layoutInflater)
}
