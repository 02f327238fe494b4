/*
 * Fallback result that keeps the original exception's message, which may be null.
 */
package com.quamedex.libbase.coroutine

data class UnknownError(val errMsg: String?) : AppInternalEx()
