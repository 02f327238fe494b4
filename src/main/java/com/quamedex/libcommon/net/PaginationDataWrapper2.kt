package com.quamedex.libcommon.net

/**
 * A [PaginationDataWrapper] that also says whether the listed accounts are the user's own.
 */
data class PaginationDataWrapper2<T>(
    val data: List<T>? = null,
    val isFirstPage: Boolean,
    val loadState: DataLoadState,
    val pageNum: Int,
    val isOwnAccount: Boolean
)
