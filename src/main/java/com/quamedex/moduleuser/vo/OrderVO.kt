/*
 * Extension properties that read a LeaseOrderDetailBean's zh and mm fields through
 * CipherUtils.decrypt and flag Facebook quick login.
 */
package com.quamedex.moduleuser.vo

import com.quamedex.libcommon.extension.orDefault
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.quamedex.libcommon.utils.CipherUtils
import gamezone.GameZoneIconMap

/**
 * Both zh and the decrypted result pass through orDefault, so the getter always returns a String.
 */
val LeaseOrderDetailBean.decryptAccount: String
    get() = CipherUtils.decrypt(this.zh.orDefault(), "YOUR_DECRYPT_KEY").orDefault()

val LeaseOrderDetailBean.decryptPassword: String
    get() = CipherUtils.decrypt(this.mm.orDefault(), "YOUR_DECRYPT_KEY").orDefault()

val LeaseOrderDetailBean.isQuickLoginOfFacebook: Boolean
    get() = this.shfs == "1" && GameZoneIconMap.displayNameOf(this.gameZoneName) == "Facebook"
