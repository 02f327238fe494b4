/*
 * Callback taking no arguments that makes the activity show its second game-video notice dialog.
 */
package com.quamedex.modulerent.ui.rent

import kotlin.jvm.internal.Lambda

internal class AccountTradeShowNotice2DialogAction(private val activity: AccountTradeDetailActivity) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.showGameVideoNotice2Dialog()
    }
}
