/*
 * Displays diagnostic text on one screen: the cached user id, values from DeviceInfo, the API
 * domain, the running version name, a fixed version code and AppComponent.deviceInfo. Everything
 * is joined with SpanUtils into a single text view when initEvent runs.
 */
package com.quamedex.moduleuser.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.getColor
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.AppComponent
import com.quamedex.libcommon.QuameDexApplication
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.net.Api
import com.quamedex.libcommon.utils.DeviceInfo
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityEasterEggBinding

@Route(path = "/user/easter_egg")
class EasterEggActivity : BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityEasterEggBinding>() {

    override fun overrideStatusBar(statusBarDark: Boolean, fullScreen: Boolean, color: Int) {
        // Ignores the passed arguments and requests the same non-dark, full-screen status bar with
        // the gray level 5 tint.
        super.overrideStatusBar(false, true, getColor(R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        // The text is built once, so it shows the values from when the screen opened and does not
        // refresh. Each piece ends with "\n" to keep one item per line. The line labelled jkx_uid
        // prints DeviceInfo.abiBits, and VERSION_CODE is the literal 329, not a value read at
        // runtime.
        binding.contentText.text = SpanUtils()
            .append("jkx_userid: " + userCache.string("user_id") + "\n")
            .append("jkx_uid: " + DeviceInfo.abiBits + "\n")
            .append("CHANNEL: " + DeviceInfo.channel + "\n")
            .append("API_DOMAIN=[" + Api.apiDomain + "]" + "\n")
            .append("VERSION_NAME=[" + QuameDexApplication.getCurrentVersionName() + "]" + "\n")
            .append("VERSION_CODE=[329]" + "\n")
            .append("DeviceInfo=[" + AppComponent.deviceInfo + "]" + "\n")
            .create()
    }

    /**
     * The base class inflates this binding, and contentText must exist in its layout.
     */
    override fun getViewBinding(): UserActivityEasterEggBinding = UserActivityEasterEggBinding.inflate(layoutInflater)


}
