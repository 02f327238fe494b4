/*
 * Groups two constant string keys so callers share one spelling.
 */
package com.quamedex.libcommon.vo

object AppCacheKey {
    /** 商品展示类型 */
    const val SOURCE_TYPE_GOODS = "good_type"

    const val SOURCE_TYPE_NAME = "source_name"
}
