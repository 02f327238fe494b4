package com.quamedex.libcommon.utils

import android.util.Base64

/**
 * The code a shared shop text carries after "##": the shop id, encoded so it reads as one token.
 */
object ShareCodeUtils {

    private const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    @JvmStatic
    fun encode(shopId: String): String = Base64.encodeToString(shopId.toByteArray(Charsets.UTF_8), FLAGS)

    /** The shop id [code] stands for, or null when it is no code [encode] made. */
    @JvmStatic
    fun parseShopId(code: String): String? {
        val token = code.trim()
        val shopId = try {
            String(Base64.decode(token, FLAGS), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return shopId.takeIf { it.isNotEmpty() && encode(it) == token }
    }
}
