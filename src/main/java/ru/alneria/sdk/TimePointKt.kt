/*
 * Picks the earlier or later of two TimePoints, and on a tie both return b.
 */
@file:JvmName("TimePointKt")

package ru.alneria.sdk

fun min(a: TimePoint, b: TimePoint): TimePoint {
    return if (a.timeFromEpoch < b.timeFromEpoch) a else b
}

fun max(a: TimePoint, b: TimePoint): TimePoint {
    return if (a.timeFromEpoch > b.timeFromEpoch) a else b
}
