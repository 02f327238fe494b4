/*
 * Singleton result for any Retrofit HttpException, whatever its status code.
 */
package com.quamedex.libbase.coroutine

object HttpError : AppInternalEx()
