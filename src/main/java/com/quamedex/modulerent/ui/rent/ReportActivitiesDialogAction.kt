/*
 * Wraps reportActivitiesDialog as a callable that holds the popup id and business code and runs
 * the report inside the DSL's safeCoroutine.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL

/**
 * 上报活动弹窗
 */
class ReportActivitiesDialogAction(
    private val popupId: String,
    private val popUpBusiness: Int
) : (RetrofitCoroutineDSL) -> Unit {
    override fun invoke(dsl: RetrofitCoroutineDSL) {
        dsl.safeCoroutine {
            reportActivitiesDialog(popupId, popUpBusiness)
        }

    }

}
