/*
 * Declares event name strings; each constant's value is spelled exactly like its own name.
 */
package com.quamedex.libcommon.tracking

object EventName {
    const val ug_acc_exposure = "ug_acc_exposure"
    const val ug_click_acc = "ug_click_acc"
    const val ugm_Click_Invitepopup = "ugm_Click_Invitepopup"
}
