/*
 * Ignores verification failures: no toast, cache change or verifyResultLive post happens.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.coroutine.AppInternalEx

fun UserShareVM.verifyUserInfoError(ex: AppInternalEx) {
}
