/*
 * Formats a number's low byte as two hex digits, so 255 gives ff.
 */
package org.koin.generated.DefaultKy

object HexByteFormatter : (Any?) -> String {
    override fun invoke(value: Any?): String {
        val byteValue = (value as Number).toByte()
        return String.format("%02x", byteValue)
    }
}
