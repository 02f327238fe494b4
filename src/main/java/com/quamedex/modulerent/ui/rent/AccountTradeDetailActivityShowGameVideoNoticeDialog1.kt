/*
 * Shared callback that receives a nullable Int and ignores it entirely.
 */
package com.quamedex.modulerent.ui.rent

import kotlin.jvm.internal.Lambda

internal object AccountTradeDetailActivityShowGameVideoNoticeDialog1 : Lambda<Unit>(1),
    Function1<Int?, Unit> {
    override operator fun invoke(value: Int?) {

    }
}
