package com.quamedex.libcommon.net

/**
 * A page of items as the backend returns it.
 */
class PageVO<T>(
    val list: List<T>? = null
)
