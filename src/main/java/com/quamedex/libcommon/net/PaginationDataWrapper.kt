package com.quamedex.libcommon.net

/**
 * One loaded page of a list, as a view model posts it to its screen.
 */
data class PaginationDataWrapper<T>(
    val data: List<T>? = null,
    val isFirstPage: Boolean,
    val loadState: DataLoadState,
    val pageNum: Int
)
