/*
 * Reports an activities popup to the view model when its popupId is non-empty.
 */
package com.quamedex.modulerent.ui.rent

import android.text.TextUtils
import com.quamedex.entity.ActivitiesDialogConfigBean

internal class PopupDialogConfigHandler(
    private val activity: GameVideoRentDetailActivity,
) : Function1<ActivitiesDialogConfigBean, Unit> {
    override fun invoke(config: ActivitiesDialogConfigBean) {
        if (TextUtils.isEmpty(config.popupId).not()) {
            // popUpBusiness must be non-null whenever popupId is set, because a null there throws
            // NullPointerException.
            activity.viewModel.reportActivitiesDialog(config.popupId!!, config.popUpBusiness!!)
        }
    }
}
