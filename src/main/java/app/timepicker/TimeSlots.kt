/*
 * Builds the picker's option lists once, at construction, from the clock at that moment. They are
 * the eight durations, three start days, upcoming slots from the current minute to 23:45 today,
 * and a full day from midnight to 23:45. Both slot lists come from buildIntervals. It keeps the
 * start time as given and then steps along quarter-hour marks.
 */
package app.timepicker

import app.timepicker.StartDay as Day
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import kotlin.time.Duration

/**
 * "Now", 8:00, 8:15, 8:30, ..., until end of day, nice numbers
 */
class TimeSlots {
    val durations: List<Duration> = durations()

    val upcomingIntervals: List<OffsetDateTime> = buildUpcomingIntervals()

    val days: List<Day> = listOf(Day.TODAY, Day.TOMORROW, Day.IN_TWO_DAYS)

    val dayIntervals: List<OffsetDateTime> = buildDayIntervals()

    /**
     * The end is 23:45 at the same offset, the last quarter-hour of that date. It is inclusive in
     * buildIntervals.
     */
    private fun endOfDay(time: OffsetDateTime): OffsetDateTime =
        time.toLocalDate().atTime(23, 45).atOffset(time.offset)

    private fun buildUpcomingIntervals(): List<OffsetDateTime> {
        val start = OffsetDateTime.now()
            .truncatedTo(ChronoUnit.MINUTES)

        return buildIntervals(start = start, end = endOfDay(start))
    }

    private fun buildDayIntervals(): List<OffsetDateTime> {
        val start = OffsetDateTime.now().let(::startOfDay)

        return buildIntervals(start = start, end = endOfDay(start))
    }

    private fun buildIntervals(
        start: OffsetDateTime,
        end: OffsetDateTime
    ): MutableList<OffsetDateTime> {
        val intervals = mutableListOf<OffsetDateTime>()

        var interval = start

        // Example: a start of 14:07 adds 14:07, is rounded to 14:15, then steps by 15 to 23:45. A
        // start of 14:00 steps straight to 14:15.
        while (!interval.isAfter(end)) {
            intervals.add(interval)

            if (interval.minute % 15 != 0) {
                interval = roundUpToQuarter(interval)
            } else {
                interval = interval.plusMinutes(15)
            }
        }

        // If the start is already past 23:45, say 23:50, the loop adds nothing, so the list holds
        // only the start time.
        if (intervals.isEmpty()) {
            intervals.add(start)
        }

        return intervals
    }

    private fun startOfDay(time: OffsetDateTime): OffsetDateTime =
        time.toLocalDate().atStartOfDay().atOffset(time.offset)

    /**
     * Example: 10:07:30 has remainder 7, so 8 minutes are added and seconds zeroed, giving
     * 10:15:00. Times already on a quarter return unchanged, seconds included.
     */
    fun roundUpToQuarter(interval: OffsetDateTime): OffsetDateTime {
        val remainder = interval.minute % 15L

        if (remainder == 0L) return interval

        val adjustment = 15 - remainder

        return interval
            .plusMinutes(adjustment)
            .withSecond(0)
            .withNano(0)
    }
}
