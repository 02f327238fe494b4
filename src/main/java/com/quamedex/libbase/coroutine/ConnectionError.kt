/*
 * Singleton result for socket timeouts and refused connections.
 */
package com.quamedex.libbase.coroutine

object ConnectionError : AppInternalEx()
