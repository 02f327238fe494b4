/*
 * Routes other modules to the login screen and logs the user out, registered with ARouter at
 * "/login/provider_service". Both navigation methods open the same "/login/fb_login" route and
 * differ only in the extras they attach. Logout clears the user cache, updates the tracking
 * libraries and then broadcasts three refresh events over LiveEventBus.
 */
package com.quamedex.modulelogin.arouter

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventCategory
import com.quamedex.modulecommonex.login.LoginRouterService
import com.jeremyliao.liveeventbus.LiveEventBus
import router.RouterProvider

@Route(path = "/login/provider_service")
class LoginRouterServiceImpl : LoginRouterService {

    override fun init(context: Context?) {

    }

    override fun navigateToLogin(targetPath: String, targetBody: Bundle?) {
        // Passes the target path and bundle along to the login screen. The "source" extra comes
        // from targetBody: it defaults to "" when the key is absent and is null when targetBody
        // itself is null. greenChannel makes ARouter skip its interceptors for this navigation.
        RouterProvider.getInstance().build("/login/fb_login").withString("param_postCardPath", targetPath)
            .withBundle("param_postCardBundle", targetBody)
            .withString("source", targetBody?.getString("source", ""))
            .greenChannel().navigation()
    }

    override fun openPhoneLoginActivity(event: EventCategory, source: String, from: Int) {
        // Opens the same route as navigateToLogin but sends only source and from, with no target
        // path or bundle.
        RouterProvider.getInstance().build("/login/fb_login").withString("source", source)
            .withInt("from", from)
            .greenChannel()
            .navigation()
    }

    override fun logoutLogin() {
        // The cache is cleared before the events below are posted, so any subscriber that reads
        // userCache already sees it empty.
        userCache.clearAll()
        EventTracking.setUserIdToTrackingLibs()
        LiveEventBus.get<Any>("refresh_person_info_event").post(false)
        LiveEventBus.get<Any>("login_or_exit_refresh_event").post(false)
        // The first two events carry false, while the home-recommendation event carries true.
        LiveEventBus.get<Any>("login_out_refresh_home_recommend").post(true)
    }
}
