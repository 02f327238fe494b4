package com.quamedex.libbase.cache

import android.content.Context
import android.content.SharedPreferences
import com.quamedex.libbase.context.DFContextPotion

/**
 * Flags kept in the app's SharedPreferences file "sp_cache". Unlike [DFCache] it needs no MMKV,
 * so it can be read and written before MMKV is initialized.
 */
class SPCache private constructor(private val preferences: SharedPreferences) {

    fun contains(key: String): Boolean = preferences.contains(key)

    fun put(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        @Volatile
        private var instance: SPCache? = null

        @JvmStatic
        fun getInstance(): SPCache = instance ?: synchronized(this) {
            instance ?: SPCache(
                DFContextPotion.currentApplication.getSharedPreferences("sp_cache", Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
