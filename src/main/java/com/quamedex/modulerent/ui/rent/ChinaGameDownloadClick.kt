/*
 * Click action that opens the game's download URL with an ACTION_VIEW intent, so whichever app
 * handles that URL receives it.
 */
package com.quamedex.modulerent.ui.rent

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.quamedex.modulerent.vo.ChinaGameInfoBean
import com.noober.background.view.BLLinearLayout

internal class ChinaGameDownloadClick(
    private val chinaGameInfo: ChinaGameInfoBean,
    private val activity: GameVideoRentDetailActivity,
) : Function1<BLLinearLayout, Unit> {
    override fun invoke(it: BLLinearLayout) {
        // A null or empty downloadUrl makes the click do nothing.
        if (!TextUtils.isEmpty(chinaGameInfo.downloadUrl)) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(chinaGameInfo.downloadUrl),
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }
}
