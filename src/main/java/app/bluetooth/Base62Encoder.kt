/*
 * Derives a five-character string from two byte arrays: each of the first five positions
 * multiplies the two unsigned bytes, keeps the low eight bits, multiplies by the unsigned bytes at
 * the same position plus five, masks again, reduces mod 62 and picks that character from a
 * 62-character alphabet before wrapping the result in ByteValue.
 */
package app.bluetooth

import bytes.ByteValue

class Base62Encoder {
    private fun multiplyPairs(
        keyA: ByteArray, keyB: ByteArray
    ): IntArray {
        val result = IntArray(5)
        for (i in 0 until 5) {
            result[i] = keyA[i].unsignedByte() * keyB[i].unsignedByte()
        }
        return result
    }
    private fun multiplyWithSecondHalf(
        partial: IntArray, part1: ByteArray, part2: ByteArray
    ): IntArray {
        val result = IntArray(5)
        for (i in 0 until 5) {
            val second1 = part1[i + 5].unsignedByte()
            val second2 = part2[i + 5].unsignedByte()
            // Example: bytes 2 and 3 give 6 after masking, and bytes 4 and 5 at i+5 give 6*4*5 =
            // 120; masking keeps 120, and 120 % 62 = 58 picks 'W'.
            result[i] = partial[i] * second1 * second2
        }
        return result
    }

    private fun maskToUnsigned(values: IntArray): IntArray {
        return IntArray(values.size) { i -> values[i] and 0xFF }
    }

    private fun modulo62(values: IntArray): IntArray {
        return IntArray(values.size) { i -> values[i] % 62 }
    }

    private fun Byte.unsignedByte(): Int = toInt() and 0xFF
    fun encode(
        publicArray: ByteArray,
        privateArray: ByteArray
    ): ByteValue {
        // Only indices 0 to 9 are read, so any longer input is ignored beyond that.
        require(publicArray.size >= 10 && privateArray.size >= 10) {
            "Public and private arrays must have at least 10 elements"
        }
        val firstStep = maskToUnsigned(multiplyPairs(publicArray, privateArray))
        val secondStep = multiplyWithSecondHalf(firstStep, publicArray, privateArray)
        val modResult = maskToUnsigned(secondStep)
        val encoded = modulo62(modResult)
        val model = ByteValue.fromString(encoded.map { idx ->
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[idx]
        }.joinToString(""))
        return model
    }
}
