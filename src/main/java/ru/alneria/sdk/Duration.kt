package ru.alneria.sdk

import java.util.concurrent.TimeUnit
import kotlin.math.abs

import kotlin.math.roundToLong

/**
 * A class that represents a time interval in millisecond precision.
 *
 * @property value the duration's length in milliseconds
 */
data class Duration(internal val value: Long) : Comparable<Duration> {

    /**
     * Integer division truncates toward zero: 7 ms / 2 gives 3 ms, and -7 ms / 2 gives -3 ms.
     */
    operator fun div(scale: Int) = Duration(value = value / scale)
    /**
     * The quotient is rounded to whole milliseconds through MathUtils.roundToLong; for example, 5
     * ms / 2.0 is 2.5 before rounding.
     */
    operator fun div(scale: Double) = Duration(value = (value / scale).roundToLong())

    operator fun minus(other: Duration) = Duration(value = this.value - other.value)
    /**
     * Plain Long arithmetic that wraps on overflow without raising an error.
     */
    operator fun plus(other: Duration) = Duration(value = this.value + other.value)

    operator fun times(scale: Int) = Duration(value = value * scale)
    operator fun times(scale: Double) = Duration(value = (value * scale).roundToLong())


    operator fun unaryMinus() = Duration(value = -value)

    /**
     * The length of this duration in days
     */
    fun getInDays() = TimeUnit.MILLISECONDS.toDays(value)

    /**
     * The length of this duration in hours
     */
    fun getInHours() = TimeUnit.MILLISECONDS.toHours(value)

    /**
     * The length of this duration in milliseconds
     */
    fun getInMilliseconds() = value

    @get:JvmName("inMillisecondsValue")
    val inMilliseconds: Long get() = value

    /**
     * The length of this duration in minutes
     */
    fun getInMinutes() = TimeUnit.MILLISECONDS.toMinutes(value)

    /**
     * The length of this duration in seconds
     */
    fun getInSeconds() = TimeUnit.MILLISECONDS.toSeconds(value)

    override fun compareTo(other: Duration) = value.compareTo(other.value)

    /**
     * Returns the value of this duration formatted as a string with the format HH:MM:SS if it is a whole number of seconds.
     * Otherwise, it includes milliseconds too, as follows HH:MM:SS.MSN.
     */
    override fun toString(): String {
        // Fields are computed from the magnitude and the sign is prefixed at the end: -1500 ms
        // prints -00:00:01.500.
        var remain = abs(value)
        val hours = TimeUnit.MILLISECONDS.toHours(remain)
        remain -= TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(remain)
        remain -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(remain)
        remain -= TimeUnit.SECONDS.toMillis(seconds)
        // Hours do not wrap at 24, so 90000000 ms prints 25:00:00.
        var result = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        // The millisecond part appears only when non-zero, so 5000 ms prints 00:00:05.
        if(remain != 0L) result += String.format(".%03d", remain)
        return if (value < 0) StringBuilder(result).insert(0, "-").toString() else result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Duration) return false

        // Equality and hashCode use only value, consistent with compareTo.
        return (this.value == other.value)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    /**
     * TimeUnit.toMillis saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
     */
    companion object {
        @JvmField
        val ZERO = Duration(0L)

        /**
         * Returns a duration equal to the specified [days].
         */
        @JvmStatic
        fun ofDays(days: Long) = Duration(TimeUnit.DAYS.toMillis(days))

        /**
         * Returns a duration equal to the specified [hours].
         */
        @JvmStatic
        fun ofHours(hours: Long) = Duration(TimeUnit.HOURS.toMillis(hours))

        /**
         * Returns a duration equal to the specified [milliseconds].
         */
        @JvmStatic
        fun ofMilliseconds(milliseconds: Long) = Duration(milliseconds)

        /**
         * Returns a duration equal to the specified [minutes]
         */
        @JvmStatic
        fun ofMinutes(minutes: Long) = Duration(TimeUnit.MINUTES.toMillis(minutes))

        /**
         * Returns a duration equal to the specified [seconds].
         */
        @JvmStatic
        fun ofSeconds(seconds: Long) = Duration(TimeUnit.SECONDS.toMillis(seconds))
    }
}
