/*
 * Reports a successful order for a game inside the DSL's safeCoroutine block. The game type it
 * reports depends on where the game's package is installed.
 */
package com.quamedex.moduleorder.ui

import android.text.TextUtils
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libcommon.manager.EventReportManager
import com.garronia.box.GameRegistry
import com.garronia.box.SandBoxHelper

/**
 * SubmitOrderVM.reportOrderSuccess(..) 函数内
 */

internal class ReportOrderSuccessLambda(private val gameId: String, private val orderId: String) : (RetrofitCoroutineDSL) -> Unit {
    override fun invoke(dsl: RetrofitCoroutineDSL): Unit = dsl.safeCoroutine {
        val gamePackageName = GameRegistry.findInstalledPackage(DFContextPotion.currentContext, gameId)
        var gameType = 64
        // The default 64 becomes 32 only when a package is found for the game id and that package
        // is installed in the sandbox. The emptiness check runs first, so the !! assertion only
        // sees a non-empty name.
        if (!TextUtils.isEmpty(gamePackageName) && SandBoxHelper.isInstalledInSandBox(DFContextPotion.currentContext, gamePackageName!!)) gameType = 32
        EventReportManager.reportOrderInfo(orderId, false, gameId, 0, 1, gameType, true)
    }
}
