package converter

/**
 * Turns a response body's text into the JSON text to parse.
 */
interface Encryptor {
    fun decrypt(encorded: String): String
}
