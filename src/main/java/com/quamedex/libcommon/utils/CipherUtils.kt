package com.quamedex.libcommon.utils

/**
 * RC4 over UTF-8 text, the cipher text written as hex. RC4 is its own inverse, so one key both
 * encrypts and decrypts.
 */
object CipherUtils {

    /** Lower-case hex of the RC4 cipher text of [text]. */
    @JvmStatic
    fun encrypt(text: String, key: String): String {
        val bytes = rc4(text.toByteArray(Charsets.UTF_8), key)
        val hex = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            hex.append(HEX[(b.toInt() shr 4) and 0xF]).append(HEX[b.toInt() and 0xF])
        }
        return hex.toString()
    }

    /** The text of hex cipher text (either case); null when [hex] is not hex. */
    @JvmStatic
    fun decrypt(hex: String?, key: String): String? {
        if (hex == null || hex.length % 2 != 0) return null
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            val high = Character.digit(hex[2 * i], 16)
            val low = Character.digit(hex[2 * i + 1], 16)
            if (high < 0 || low < 0) return null
            bytes[i] = ((high shl 4) or low).toByte()
        }
        return String(rc4(bytes, key), Charsets.UTF_8)
    }

    private fun rc4(input: ByteArray, key: String): ByteArray {
        val k = key.toByteArray(Charsets.UTF_8)
        val s = IntArray(256) { it }
        var j = 0
        for (i in 0 until 256) {
            j = (j + s[i] + (k[i % k.size].toInt() and 0xFF)) and 0xFF
            val t = s[i]; s[i] = s[j]; s[j] = t
        }
        var i = 0
        j = 0
        return ByteArray(input.size) { n ->
            i = (i + 1) and 0xFF
            j = (j + s[i]) and 0xFF
            val t = s[i]; s[i] = s[j]; s[j] = t
            (input[n].toInt() xor s[(s[i] + s[j]) and 0xFF]).toByte()
        }
    }

    private const val HEX = "0123456789abcdef"
}
