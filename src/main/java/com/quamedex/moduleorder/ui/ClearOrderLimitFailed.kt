/*
 * Posts false to orderLimitLiveData when clearing the order limit fails.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.AppInternalEx

suspend fun clearOrderLimitFailed(
    submitOrderVM: SubmitOrderVM,
    ex: AppInternalEx
) {
    submitOrderVM.orderLimitLiveData.postValue(false)
}
