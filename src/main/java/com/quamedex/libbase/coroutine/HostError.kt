/*
 * Singleton result when the host name cannot be resolved.
 */
package com.quamedex.libbase.coroutine

object HostError : AppInternalEx()
