/*
 * Mutable photo record: state code, local path and online URL, defaulting to zero and empty.
 */
package com.quamedex.libcommon.vo

data class PhotoBean(
    var state: Int = 0,
    var imgPath: String = "",
    var imgOnlineUrl: String = ""
)
