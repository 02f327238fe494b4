package com.quamedex.moduleuser.vo

import com.quamedex.libcommon.extension.nullToEmpty
import com.quamedex.libcommon.utils.CipherUtils
import gamezone.GameZoneIconMap

/**
 * Decrypts the stored zh field with CipherUtils, passing it through nullToEmpty before decryption
 * and again on the result.
 */
val LeaseOrderDetailBean.decryptAccount: String
    get() = nullToEmpty(CipherUtils.decrypt(nullToEmpty(this.zh), "YOUR_DECRYPT_KEY"))

val LeaseOrderDetailBean.decryptPassword: String
    get() = nullToEmpty(CipherUtils.decrypt(nullToEmpty(this.mm), "YOUR_DECRYPT_KEY"))

/**
 * True only when shfs is "1" and the zone icon name equals "Facebook" exactly, with matching case.
 */
val LeaseOrderDetailBean.isQuickLoginOfFacebook: Boolean
    get() = this.shfs == "1" && GameZoneIconMap.iconName(this.gameZoneName) == "Facebook"
