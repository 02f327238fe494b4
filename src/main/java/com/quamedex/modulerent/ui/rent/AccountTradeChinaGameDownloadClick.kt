/*
 * When the layout is tapped, opens the game's download URL in whichever app handles a VIEW intent
 * for that URI.
 */
package com.quamedex.modulerent.ui.rent

import android.content.Intent
import android.net.Uri
import com.quamedex.modulerent.vo.ChinaGameInfoBean
import com.noober.background.view.BLLinearLayout
import kotlin.jvm.internal.Lambda

internal class AccountTradeChinaGameDownloadClick(
    private val chinaGameInfo: ChinaGameInfoBean,
    private val activity: AccountTradeDetailActivity
) : Lambda<Unit>(1), Function1<BLLinearLayout, Unit> {

    override fun invoke(it: BLLinearLayout) {
        val uri = chinaGameInfo.downloadUrl
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // NEW_TASK makes the target app start in its own task rather than on top of this
        // activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
