/*
 * Wraps one MMKV instance, opened by ID in multi-process mode, as a typed key-value store. Readers
 * decode a key with a default from the caller. Writers, deletes and clearAll return the same
 * DFCache, so calls can be chained. MMKV must be initialized before a DFCache is built, or the
 * constructor fails.
 */
package com.quamedex.libbase.cache

import android.os.Parcelable
import com.tencent.mmkv.MMKV

class DFCache(mmapID: String) {

    /**
     * Construction throws an IllegalStateException if MMKV gives back no instance for this ID.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE) ?: error("You should Call MMKV.initialize() first.")

    fun boolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    fun byteArray(key: String, defaultValue: ByteArray? = null): ByteArray? {
        return mmkv.decodeBytes(key, defaultValue)
    }

    fun clearAll(): DFCache {
        mmkv.clearAll()
        return this
    }

    fun delete(key: String): DFCache {
        mmkv.removeValueForKey(key)
        return this
    }

    fun double(key: String, defaultValue: Double = 0.0): Double {
        return mmkv.decodeDouble(key, defaultValue)
    }

    fun float(key: String, defaultValue: Float = 0f): Float {
        return mmkv.decodeFloat(key, defaultValue)
    }

    /**
     * The runtime type of defaultValue picks the decoder, so get("n", 5) reads an Int; any other
     * type, such as a Set, returns null without reading.
     */
    fun get(key: String, defaultValue: Any): Any? {
        return when (defaultValue) {
            is String -> mmkv.decodeString(key, defaultValue)
            is Int -> mmkv.decodeInt(key, defaultValue)
            is Boolean -> mmkv.decodeBool(key, defaultValue)
            is Float -> mmkv.decodeFloat(key, defaultValue)
            is Double -> mmkv.decodeDouble(key, defaultValue)
            is Long -> mmkv.decodeLong(key, defaultValue)
            else -> null
        }
    }

    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        // Checking for the key first means an absent key returns null without calling the decoder.
        return if (mmkv.contains(key)) {
            mmkv.decodeParcelable(key, tClass)
        } else {
            null
        }
    }

    fun int(key: String, defaultValue: Int = 0): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    fun isContains(key: String): Boolean {
        return mmkv.contains(key)
    }

    fun long(key: String, defaultValue: Long = 0L): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    fun put(key: String, value: Int): DFCache {
        mmkv.encode(key, value)
        return this
    }

    fun string(key: String, defaultValue: String = ""): String {
        // If the decoded value is null, defaultValue is returned instead, so this method never
        // returns null.
        return mmkv.decodeString(key, defaultValue) ?: defaultValue
    }

    fun stringSet(key: String, defaultValue: Set<String>? = null): Set<String>? {
        return mmkv.decodeStringSet(key, defaultValue)
    }

    fun delete(vararg keys: String): DFCache {
        mmkv.removeValuesForKeys(keys)
        return this
    }

    fun put(key: String, value: Long): DFCache {
        mmkv.encode(key, value)
        return this
    }

    fun put(key: String, value: Float): DFCache {
        mmkv.encode(key, value)
        return this
    }

    fun put(key: String, value: Double): DFCache {
        mmkv.encode(key, value)
        return this
    }

    fun put(key: String, value: Boolean): DFCache {
        mmkv.encode(key, value)
        return this
    }

    fun put(key: String, value: ByteArray): DFCache {
        mmkv.encode(key, value)
        return this
    }

    fun put(key: String, value: String?): DFCache {
        // Null, empty and the literal text "null" are all stored as an empty string, so put("k",
        // null) followed by string("k", "x") gives "" rather than "x".
        if (!value.isNullOrEmpty() && value != "null") {
            mmkv.encode(key, value)
        } else {
            mmkv.encode(key, "")
        }
        return this
    }

    fun put(key: String, value: Set<String>): DFCache {
        mmkv.encode(key, value)
        return this
    }

    fun <T : Parcelable> put(key: String, value: T): DFCache {
        mmkv.encode(key, value)
        return this
    }

}
