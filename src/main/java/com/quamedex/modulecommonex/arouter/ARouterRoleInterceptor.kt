/*
 * Gates ARouter navigation on login for routes whose extra flags have bit 2 set. process tests the
 * bit with (extra and 2) != 0, so extra 3 is gated and extra 1 is not. For a gated route,
 * checkLoggedIn reads the cached user_token. If the token is empty, it hands the target path and
 * extras to the login service and interrupts navigation; if not, navigation continues.
 */
package com.quamedex.modulecommonex.arouter

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.quamedex.libbase.cache.userCache
import loginservice.LoginServiceHolder

/**
 * 主动管家中间人，所有的ARouter跳转都经过此处管理
 */
@Interceptor(name = "页面权限校验", priority = 1)
class ARouterRoleInterceptor : IInterceptor {

    override fun init(context: Context?) {}

    /** 登录校验 */
    private fun checkLoggedIn(postcard: Postcard, callback: InterceptorCallback): Boolean {
        if (TextUtils.isEmpty(userCache.string("user_token"))) {
            // The safe call means a missing login service opens no login page, but the line below
            // still interrupts.
            LoginServiceHolder.getService()?.navigateToLogin(postcard.path,postcard.extras)
            callback.onInterrupt(RuntimeException("您未登录，请登录后再打开(${postcard.path})"))
            return false
        }
        return true
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        when {
            //页面非公开，需要判断是否登录
            postcard.extra and 2 != 0 -> {
                // Each postcard must end in exactly one onContinue or onInterrupt; a false result
                // has already interrupted, so the else branch only returns.
                if (checkLoggedIn(postcard, callback)) callback.onContinue(postcard) else return
            }
            else -> {
                callback.onContinue(postcard)
            }
        }
    }
}
