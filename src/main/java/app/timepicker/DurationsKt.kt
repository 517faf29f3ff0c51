/*
 * Returns eight durations from 15 to 120 minutes in 15-minute steps.
 */
package app.timepicker

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal fun durations(): List<Duration> = buildList {
    (1..8).forEach { quarter -> add((quarter * 15).toDuration(DurationUnit.MINUTES)) }
}
