/*
 * Shows the please-login-again toast and changes no view model state.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.extension.showToast
import com.quamedex.moduleorder.R

/**
 * 用户信息 - 登陆 失败
 */
suspend fun userInfoLoginFailure() {
    showToast(R.string.str_please_login_again)
}
