/*
 * Reports an activities popup only when its popupId is non-empty. popUpBusiness must then be
 * non-null, or the !! throws.
 */
package com.quamedex.modulehome.ui

import android.text.TextUtils
import com.quamedex.entity.ActivitiesDialogConfigBean

class PopupConfigHandler(private val fragment: HomeTabFragment) : (ActivitiesDialogConfigBean) -> Unit {
    override fun invoke(it: ActivitiesDialogConfigBean) {
        if(!TextUtils.isEmpty(it.popupId)) {
            fragment.viewModel.reportActivitiesDialog(it.popupId!!, it.popUpBusiness!!)
        }
    }
}
