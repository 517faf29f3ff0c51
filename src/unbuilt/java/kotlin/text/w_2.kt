@file:JvmName("w_2")

package kotlin.text

import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction

import kotlin.jvm.internal.StringCompanionObject

/**
 * Creates a String from the characters of this array between [startIndex] and [endIndex] (exclusive).
 */
public fun CharArray.A(startIndex: Int, endIndex: Int): String {
    // The bounds are checked here, before the array is read.
    kotlin.collections.d_2.a.a(startIndex, endIndex, this.size)

    // String takes an offset and a count, so the exclusive end becomes a length: start 2, end 5
    // copies 3 chars.
    return String(this, startIndex, endIndex - startIndex)
}

/**
 * Checks whether the contents in this value is equal to the [other] value.
 */
public fun CharSequence?.B(other: CharSequence?): Boolean {
    // Only a String receiver with a non-null other uses the java.lang.String comparison; every
    // other pairing, nulls included, goes to f0.
    return if (this is String && other != null) (this as java.lang.String).contentEquals(other)
    else StringsKt__StringsKt.f0(this, other)
}

/**
 * Checks whether the contents in this value is equal to the [other] value, optionally ignoring character case.
 */
public fun CharSequence?.C(other: CharSequence?, ignoreCase: Boolean): Boolean {
    return if (ignoreCase) StringsKt__StringsKt.e0(this, other)
    else this.B(other)
}

/**
 * Decodes this byte array into a String using UTF-8.
 */
public fun ByteArray.D(): String = String(this, Charsets.UTF_8)

/**
 * Decodes characters starting from [startIndex] up to [endIndex] (exclusive) from this byte array into a String using
 * UTF-8.
 *
 * A malformed character sequence is silently replaced with default replacement characters.
 * If [throwOnInvalidSequence] is `true`, an exception is thrown instead of replacing malformed character sequences.
 */
public fun ByteArray.E(
    startIndex: Int = 0,
    endIndex: Int = this.size,
    throwOnInvalidSequence: Boolean = false,
): String {
    kotlin.collections.d_2.a.a(startIndex, endIndex, this.size)
    if (!throwOnInvalidSequence)
        // On this lenient path the String constructor substitutes the replacement character for
        // malformed bytes.
        return String(this, startIndex, endIndex - startIndex, Charsets.UTF_8)

    // REPORT makes decode throw a CharacterCodingException instead of substituting, for bad or
    // unmappable input.
    return Charsets.UTF_8
        .newDecoder()
        .onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT)
        .decode(ByteBuffer.wrap(this, startIndex, endIndex - startIndex))
        .toString()
}

/**
 * Returns `true` if this string ends with the specified [suffix] optionally ignoring character case.
 */
public fun String.G(suffix: String, ignoreCase: Boolean = false): Boolean {
    return if (!ignoreCase)
        (this as java.lang.String).endsWith(suffix)
    else
        L(this.length - suffix.length, suffix, 0, suffix.length, ignoreCase = true)
}

/**
 * Checks if a string is equal to another string, optionally ignoring character case.
 */
public fun String?.I(other: String?, ignoreCase: Boolean = false): Boolean {
    // Two nulls are equal, and null never equals a non-null string.
    return if (this === null) other === null
    else if (!ignoreCase) this.equals(other)
    else (this as java.lang.String).equalsIgnoreCase(other)
}

public val StringCompanionObject.CASE_INSENSITIVE_ORDER: Comparator<String>
    /**
     * JvmName fixes the getter's JVM name as K.
     */
    @JvmName("K") get() = java.lang.String.CASE_INSENSITIVE_ORDER

/**
 * Returns `true` if this string, optionally ignoring character case, starts with the specified [prefix] string.
 */
public fun String.V(prefix: String, ignoreCase: Boolean = false): Boolean {
    return if (!ignoreCase)
        (this as java.lang.String).startsWith(prefix)
    else
        L(0, prefix, 0, prefix.length, ignoreCase)
}

public fun String.L(
    thisOffset: Int,
    other: String,
    otherOffset: Int,
    length: Int,
    ignoreCase: Boolean = false,
): Boolean {
    return if (!ignoreCase) (this as java.lang.String).regionMatches(thisOffset, other, otherOffset, length)
    else (this as java.lang.String).regionMatches(ignoreCase, thisOffset, other, otherOffset, length)
}

public fun CharSequence.N(n: Int): String {
    require(n >= 0) { "Count 'n' must be non-negative, but was $n." }

    // A count of 0 yields "" for any receiver; 1 returns the receiver's own text.
    return when (n) {
        0 -> ""
        1 -> this.toString()
        else -> when (this.length) {
            0 -> ""
            1 -> {
                val c = this[0]
                // A single char is filled into an array of n copies without a builder.
                String(CharArray(n) { c })
            }

            else -> {
                // The builder is sized exactly, e.g. "ab" with n = 3 needs 6 chars for "ababab".
                val sb = StringBuilder(this.length * n)
                for (i in 1..n)
                    sb.append(this)
                sb.toString()
            }
        }
    }
}

/**
 * Returns a new string with all occurrences of the [oldValue] substring replaced with the [newValue] substring.
 *
 * @param ignoreCase `true` to ignore character case when matching char sequence.
 */
public fun String.P(
    oldValue: String,
    newValue: String,
    ignoreCase: Boolean = false,
): String {
    var occurrenceIndex: Int = StringsKt__StringsKt.o0(this, oldValue, 0, ignoreCase)
    // FAST PATH: no match
    if (occurrenceIndex < 0) return this

    // at least 1, so that an empty oldValue still moves the search forward
    val searchStep = kotlin.ranges.f_2.f(oldValue.length, 1)
    // The capacity fits one replacement and the builder grows for more: "aXbXc", "X" to "yy" gives
    // 6, final length 7.
    val bufferCapacity = this.length - oldValue.length + newValue.length

    // A match was found, so oldValue fits in this; the sum turns negative only on Int overflow,
    // reported as OutOfMemoryError.
    check(bufferCapacity >= 0) { throw OutOfMemoryError() }
    val sb = StringBuilder(bufferCapacity)

    var i = 0
    do {
        sb.append(this, i, occurrenceIndex).append(newValue)
        i = occurrenceIndex + oldValue.length
        // An empty oldValue can match at this.length; stopping there avoids searching past the
        // end, so "ab" becomes "-a-b-" with newValue "-".
        if (occurrenceIndex < this.length) {
            occurrenceIndex = StringsKt__StringsKt.o0(this, oldValue, occurrenceIndex + searchStep, ignoreCase)
        } else {
            occurrenceIndex = -1
        }
    } while (occurrenceIndex > 0)

    // The text after the last match is copied unchanged.
    return sb.append(this, i, this.length).toString()
}

/**
 * Replaces all occurrences of the given character [oldChar] in the string with the character [newChar].
 *
 * @param ignoreCase `true` to ignore character case when matching a character. By default `false`.
 */
public fun String.O(
    oldChar: Char,
    newChar: Char,
    ignoreCase: Boolean = false,
): String {
    if (!ignoreCase)
        return (this as java.lang.String).replace(oldChar, newChar)

    // Each char maps to exactly one char, so the length is final.
    val sb = StringBuilder(this.length)
    for (i in 0 until this.length) {
        val charAtIndex = this[i]
        val newCharAtIndex = if (a_2.c(charAtIndex, oldChar, ignoreCase)) newChar else charAtIndex
        sb.append(newCharAtIndex)
    }
    return sb.toString()
}

/**
 * Replaces the first occurrence of the [oldValue] substring with the [newValue] substring in this string.
 *
 * @param ignoreCase `true` to ignore character case when matching char sequence.
 */
public fun String.S(
    oldValue: String,
    newValue: String,
    ignoreCase: Boolean = false,
): String {
    val index: Int = StringsKt__StringsKt.s0(this, oldValue, 0, ignoreCase, 2, null)
    // FAST PATH: no match
    if (index < 0) return this

    return StringsKt__StringsKt.R0(this, index, index + oldValue.length, newValue).toString()
}

/**
 * Returns `true` if this string matches the given [prefix] starting from the specified [startIndex] in this string.
 *
 * @param ignoreCase `true` to ignore character case when comparing characters. By default `false`.
 */
public fun String.U(
    prefix: String,
    startIndex: Int,
    ignoreCase: Boolean = false,
): Boolean {
    return if (!ignoreCase)
        (this as java.lang.String).startsWith(prefix, startIndex)
    else
        L(startIndex, prefix, 0, prefix.length, ignoreCase)
}

/**
 * Creates a String from all the characters of this array.
 */
public fun CharArray.z(): String = String(this)
