/*
 * Sealed base of all mapped errors, so a when can cover every case.
 */
package com.quamedex.libbase.coroutine

sealed class AppInternalEx : Throwable()
