package com.quamedex.libcommon.net

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quamedex.libbase.utils.GsonUtils
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import org.json.JSONArray
import org.json.JSONObject

/**
 * The JSON body every API call posts. It is itself a RequestBody, so Retrofit sends it as it is
 * and it can go wherever an endpoint takes a RequestBody. sign.SignInterceptor signs it.
 */
class RequestParams private constructor(private val json: String) : RequestBody() {

    constructor() : this("{}")

    constructor(params: Map<String, Any?>) : this(toJsonTree(params).toString())

    private val bytes = json.toByteArray(Charsets.UTF_8)

    override fun contentType(): MediaType = MEDIA_TYPE

    override fun contentLength(): Long = bytes.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        sink.write(bytes)
    }

    override fun toString(): String = json

    companion object {

        private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()

        @JvmStatic
        fun create(): RequestParams = RequestParams()

        @JvmStatic
        fun create(params: Map<String, Any?>): RequestParams = RequestParams(params)

        /**
         * json is sent as it is; blank text sends an empty object.
         */
        @JvmStatic
        fun create(json: String): RequestParams = RequestParams(json.ifBlank { "{}" })

        @JvmStatic
        fun create(json: JSONObject): RequestParams = RequestParams(json.toString())

        /**
         * Gson writes the values, except org.json ones (Gson would write their fields), which are
         * taken as the JSON text they hold.
         */
        private fun toJsonTree(value: Any?): JsonElement = when (value) {
            null -> JsonNull.INSTANCE
            is JSONObject, is JSONArray -> JsonParser.parseString(value.toString())
            is Map<*, *> -> JsonObject().apply {
                value.forEach { (k, v) -> add(k.toString(), toJsonTree(v)) }
            }
            is Iterable<*> -> JsonArray().apply { value.forEach { add(toJsonTree(it)) } }
            else -> GsonUtils.gson.toJsonTree(value)
        }
    }
}
