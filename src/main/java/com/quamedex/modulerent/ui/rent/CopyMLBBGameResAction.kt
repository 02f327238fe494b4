/*
 * Copies game resources for the package com.mobile.legends through SandBoxHelper, using the
 * current activity, and does nothing when there is no current activity.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.context.DFContextPotion
import com.garronia.box.SandBoxHelper

internal object CopyMLBBGameResAction : Function0<Unit> {
    override fun invoke() {
        DFContextPotion.currentActivity()?.let { currentActivity ->
            SandBoxHelper.copyGameRes(currentActivity,"com.mobile.legends")
        }
    }
}
