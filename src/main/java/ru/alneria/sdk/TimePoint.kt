/*
 * Represents an instant as a Duration elapsed since the epoch. It can be built from whole counts
 * of milliseconds, seconds, minutes, hours or days, or from the current wall-clock time.
 * Arithmetic and ordering all delegate to the wrapped Duration. Adding or subtracting a Duration
 * gives a new TimePoint, and subtracting two TimePoints gives the Duration between them.
 */
package ru.alneria.sdk

import java.util.Calendar

data class TimePoint(val timeFromEpoch: Duration) : Comparable<TimePoint> {
    private constructor(value: Long) : this(Duration(value))

    private val value: Long
        get() = timeFromEpoch.value

    companion object {
        @JvmField
        val EPOCH = TimePoint(Duration.ZERO)

        /**
         * Built from Long.MAX_VALUE milliseconds, so compareTo places every point made by
         * ofEpochMilliseconds with a smaller count before it.
         */
        @JvmField
        val INFINITY = ofEpochMilliseconds(Long.MAX_VALUE)

        @JvmStatic
        fun ofEpochMilliseconds(milliseconds: Long): TimePoint {
            return TimePoint(milliseconds.milliseconds)
        }

        @JvmStatic
        fun ofEpochSeconds(seconds: Long): TimePoint {
            return TimePoint(seconds.seconds)
        }

        @JvmStatic
        fun ofEpochMinutes(minutes: Long): TimePoint {
            return TimePoint(minutes.minutes)
        }

        @JvmStatic
        fun ofEpochHours(hours: Long): TimePoint {
            return TimePoint(hours.hours)
        }

        @JvmStatic
        fun ofEpochDays(days: Long): TimePoint {
            return TimePoint(days.days)
        }

        @JvmStatic
        fun now(): TimePoint {
            // Reads wall-clock milliseconds from Calendar and wraps them in Duration directly,
            // rather than through the milliseconds extension that ofEpochMilliseconds uses.
            return TimePoint(Duration(Calendar.getInstance().timeInMillis))
        }
    }

    operator fun plus(other: Duration): TimePoint {
        return TimePoint(timeFromEpoch + other)
    }

    operator fun minus(other: TimePoint): Duration {
        return timeFromEpoch - other.timeFromEpoch
    }

    operator fun minus(other: Duration): TimePoint {
        return TimePoint(timeFromEpoch - other)
    }

    override fun toString(): String {
        return "TimePoint($timeFromEpoch)"
    }

    /**
     * Order follows the wrapped Duration alone, and the data-class equals likewise compares only
     * timeFromEpoch.
     */
    override fun compareTo(other: TimePoint): Int {
        return this.timeFromEpoch.compareTo(other.timeFromEpoch)
    }
}
