/*
 * Derives 12 bytes from a seed with a 48-bit linear congruential generator, and transforms a byte
 * range in place with a keyed swap-and-XOR pass. generateSeedBytes resets the shared counter to
 * the seed before drawing, so equal seeds give equal bytes. scramble calls hash at each position
 * to pick a swap partner and an XOR mask.
 */
package ru.fendatia.cbr.internal.prooface.network

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong
import kotlin.experimental.xor
import kotlin.math.absoluteValue

object SeedScrambler {

    /**
     * Generator state; generateSeedBytes replaces it and next advances it.
     */
    private var counter = AtomicLong(0L)

    // Mixes the counter and key through squaring and 32-bit rotations
    fun hash(counter: Long, key: Long): Int {
        val b1 = counter * key
        val b2 = (b1 * b1) + b1
        val b3 = (b2.shl(32) or b2.ushr(32)) * (b2.shl(32) or b2.ushr(32)) +
                (b1 + key)
        val b4 = (b3.shl(32) or b3.ushr(32)) * (b3.shl(32) or b3.ushr(32)) + b1
        // Long arithmetic wraps on overflow, and only the upper 32 bits of b4 are returned.
        return (b4 ushr 32).toInt()
    }

    /**
     * Works on seedBytes[offset, offset + length) in place and returns the same array; length 0
     * leaves it unchanged.
     */
    fun scramble(seedBytes: ByteArray, offset: Int, length: Int, xorKey: Byte, shuffleKey: Long): ByteArray {
        val lastIdx = length - 1
        for (idx in 0..lastIdx) {
            val mixed = hash(idx.toLong(), shuffleKey).absoluteValue
            if (idx < lastIdx) {
                // Swap the current byte with one picked from the remaining range
                val swapIdx = idx + mixed % (length - idx)
                val idxByte = seedBytes[offset + idx]
                seedBytes[offset + idx] = seedBytes[offset + swapIdx]
                seedBytes[offset + swapIdx] = idxByte
            }
            // The mask is truncated to its low 8 bits before the XOR.
            seedBytes[offset + idx] = (xorKey + idx + mixed + 1).toByte().xor(seedBytes[offset + idx])
        }
        return seedBytes
    }

    fun generateSeedBytes(seed: Long): ByteArray {
        counter = AtomicLong(seed)
        val seedIntList = Array(15) { nextInt() }
        var best = 0
        var bestValue = seedIntList[0]
        // Picks the largest value at indices 0, 3, 6, 9, 12 and uses it with the next two
        for (step in 1 until 5) {
            val idx = step * 3
            // The strict comparison keeps the earliest index on ties.
            if (seedIntList[idx] > bestValue) {
                bestValue = seedIntList[idx]
                best = idx
            }
        }
        // ByteBuffer is big-endian by default, so each int is written high byte first.
        val b = ByteBuffer.allocate(12)
        b.putInt(seedIntList[best])
        b.putInt(seedIntList[best + 1])
        b.putInt(seedIntList[best + 2])

        return b.array()
    }

    private fun next(
        bits: Int
    ): Int {
        // Each step keeps the state to 48 bits, and shifting by 48 - bits returns its top bits.
        return counter.updateAndGet {
            (it * 0x5DEECE66DL + 0xBL).and((1L shl 48) - 1)
        }.ushr(48 - bits).toInt()
    }

    private fun nextInt(): Int {
        return next(32)
    }
}
