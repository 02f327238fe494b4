/*
 * Turns JSON text, readers and parsed trees into objects, and objects back into JSON text, all
 * through one shared Gson instance. Each fromJson overload returns null for null input, for empty
 * text and for malformed JSON, rather than throwing. The Type overloads serve generic targets such
 * as lists, and toJson returns an empty string for null.
 */
package com.quamedex.libbase.utils

import com.coco.gson.power.PowerGson
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.io.Reader
import java.lang.reflect.Type
import kotlin.LazyThreadSafetyMode

object GsonUtils {
    @JvmStatic
    val gson: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PowerGson.powerGsonBuilder().serializeNulls().enableComplexMapKeySerialization()
            .create()
    }

    fun <T> fromJson(json: String?, type: Class<T>): T? {
        return try {
            // Empty text is rejected here, so fromJson("", Foo::class.java) gives null without
            // reaching the parser.
            if (json.isNullOrEmpty()) {
                null
            } else {
                gson.fromJson(json, type)
            }
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    fun toJson(obj: Any?): String {
        return try {
            // A null object yields "" rather than the text null.
            if (obj == null) {
                ""
            } else {
                gson.toJson(obj)
            }
        } catch (e: JsonSyntaxException) {
            ""
        }
    }

    fun <T> fromJson(jsonStr: String?, type: Type): T? {
        return try {
            if (jsonStr.isNullOrEmpty()) {
                null
            } else {
                gson.fromJson(jsonStr, type)
            }
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    fun <T> fromJson(json: Reader?, type: Class<T>): T? {
        return try {
            if (json == null) {
                null
            } else {
                gson.fromJson(json, type)
            }
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    fun <T> fromJson(json: Reader?, type: Type): T? {
        return try {
            if (json == null) {
                null
            } else {
                gson.fromJson(json, type)
            }
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    fun <T> fromJson(json: JsonElement?, type: Class<T>): T? {
        return try {
            if (json == null) {
                null
            } else {
                gson.fromJson(json, type)
            }
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    fun <T> fromJson(json: JsonElement?, type: Type): T? {
        return try {
            if (json == null) {
                null
            } else {
                gson.fromJson(json, type)
            }
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
