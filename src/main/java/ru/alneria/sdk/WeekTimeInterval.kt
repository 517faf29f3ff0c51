package ru.alneria.sdk

/**
 * Интервал времени в рамках недели.
 *
 * @param startTime время начала интервала
 * @param finishTime время окончания интервала
 */
data class WeekTimeInterval(
    val startTime: WeekTime,
    val finishTime: WeekTime,
) {
    /**
     * Empty companion object so extension functions can be attached to the type.
     */
    companion object
}
