/*
 * Two shared caches, each created once on first access under a lock.
 */
@file:JvmName("DFCacheKt")

package com.quamedex.libbase.cache

val appCache: DFCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DFCache("app_cache")
}

val userCache: DFCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    DFCache("user_cache")
}
