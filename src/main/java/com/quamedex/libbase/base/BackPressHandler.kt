package com.quamedex.libbase.base

/**
 * A fragment that may consume the back press before its activity does.
 */
interface BackPressHandler {
    /**
     * @return true when the back press was consumed
     */
    fun handleBackPressed(): Boolean
}
