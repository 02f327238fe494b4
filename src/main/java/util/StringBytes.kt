/*
 * Concatenates strings into one byte array, one byte per character.
 */
package util

object StringBytes {

    fun joinToBytes(vararg strings: String): ByteArray {
        var totalLength = 0

        strings.forEach {
            totalLength += it.length
        }

        val bytes = ByteArray(totalLength)

        var index = 0

        strings.forEach {

            // Each char keeps only its low eight bits; "ab", "c" gives 97, 98, 99.
            it.forEach { char ->
                bytes[index] = char.toByte()
                index++
            }
        }

        return bytes
    }
}
