package com.quamedex.libcommon.vo

import adapter.MultiItem

data class PhotoMultiBean(
    override val itemType: Int
) : MultiItem {
    /**
     * This is declared in the body, so it is left out of equals and hashCode.
     */
    var picItem: PhotoBean? = null
}
