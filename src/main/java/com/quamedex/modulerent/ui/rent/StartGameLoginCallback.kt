/*
 * Takes a result message: a non-empty one is toasted and ends the call, while a null or empty one
 * starts the game through SandBoxHelper.
 */
package com.quamedex.modulerent.ui.rent

import android.content.Context
import android.text.TextUtils
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.garronia.box.SandBoxHelper

class StartGameLoginCallback(
    private val context: Context,
    private val loginDataCachePath: String,
    private val pkgName: String
) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            msg.showNonEmptyToast()
            return
        }
        // Start failures are passed to StartGameLoginFailureHandler.
        SandBoxHelper.startGame(
            context,
            loginDataCachePath,
            pkgName,
            StartGameLoginFailureHandler(context)
        )
    }
}
