package com.quamedex.modulecommonex.login

import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.libcommon.tracking.JJEventAnalytics

/**
 * from defaults to 0 in openPhoneLoginActivity; overriding implementations cannot declare a
 * different default.
 */
interface LoginRouterService : IProvider {
    //打开登录页面
    fun openPhoneLoginActivity(event: JJEventAnalytics.EventCategory, source: String, from: Int = 0)
    //登出登录状态
    fun logoutLogin()
    /**
     * 导航到登录页面，由外部实现登录拦截
     * @param path 访问的页面路由路径
     * @param extras 携带参数
     */
    fun navigateToLogin(path: String, extras: Bundle?)
}
