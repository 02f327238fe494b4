/*
 * Receives an account-status result for the rent detail screen, stores it on the activity, and
 * branches on the request code.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.entity.CheckAccountStatusEntity
import com.garronia.box.SandBoxHelper

internal class AccountStatusHandler(
    private val activity: GameVideoRentDetailActivity,
) : Function2<Int, CheckAccountStatusEntity, Unit> {
    override fun invoke(requestCode: Int, accountStatusEntity: CheckAccountStatusEntity) {
        activity.accountStatus = accountStatusEntity
        // Code 0 starts sandbox quick login with the entity's game id, data URL and seat id; any
        // other code hands the stored status to handleAccountStatus.
        if (requestCode == 0) {
            SandBoxHelper.startQuickLogin(
                activity,
                activity.supportFragmentManager,
                accountStatusEntity.gameId,
                accountStatusEntity.accountDataUrl,
                "",
                1,
                0,
                accountStatusEntity.accountSeatId,
            )
        } else {
            activity.accountStatus?.let(activity::handleAccountStatus)
        }
    }
}
