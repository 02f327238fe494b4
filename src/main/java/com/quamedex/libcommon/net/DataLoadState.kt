package com.quamedex.libcommon.net

/**
 * How loading one page of a list ended.
 */
enum class DataLoadState {
    SUCCESS,
    FAIL,
    NO_MORE,
    NO_NETWORK
}
