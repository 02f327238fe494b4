package sign

import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Signing of request parameters: the signature is the lower-case hex MD5 of every parameter but
 * "signature" itself, as "name=value" sorted by name and joined with "&", values as they are.
 */
object SignUtil {

    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    @JvmStatic
    fun getRandomString(length: Int): String =
        String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })

    @JvmStatic
    fun getSign(params: Map<String, String>): String {
        val text = toQueryString(params.filterKeys { it != "signature" }, false)
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
    }

    /** "name=value" pairs sorted by name, joined with "&"; [encode] URL-encodes names and values. */
    @JvmStatic
    fun toQueryString(params: Map<String, String>, encode: Boolean): String =
        params.toSortedMap().entries.joinToString("&") { (name, value) ->
            if (encode) "${urlEncode(name)}=${urlEncode(value)}" else "$name=$value"
        }

    /** The text as it goes into the cipher: URL-encoded, as the backend's encoded answers are. */
    @JvmStatic
    fun serialize(text: String): String = urlEncode(text)

    private fun urlEncode(text: String) = URLEncoder.encode(text, "UTF-8")
}
