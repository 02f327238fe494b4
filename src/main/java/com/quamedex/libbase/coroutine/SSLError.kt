/*
 * Singleton result for TLS handshake and other SSL failures.
 */
package com.quamedex.libbase.coroutine

object SSLError : AppInternalEx()
