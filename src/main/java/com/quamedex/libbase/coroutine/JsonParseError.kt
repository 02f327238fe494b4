/*
 * Singleton result for malformed or truncated JSON and other parse failures.
 */
package com.quamedex.libbase.coroutine

object JsonParseError : AppInternalEx()
