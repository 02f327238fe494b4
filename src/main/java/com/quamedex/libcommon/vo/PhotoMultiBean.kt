/*
 * Multi-type list item holding an optional photo; data-class equality compares itemType only,
 * never picItem.
 */
package com.quamedex.libcommon.vo

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PhotoMultiBean(
    override val itemType: Int
) : MultiItemEntity {
    var picItem: PhotoBean? = null
}
