package ru.alneria.sdk.directory

/**
 * Интервальное расписание работы.
 *
 * @property startTime Время начала работы в локальной таймзоне.
 * @property startTimeUtc Время начала работы в UTC.
 * @property finishTime Время конца работы в локальной таймзоне.
 * @property finishTimeUtc Время конца работы в UTC.
 */
data class PublicTransportIntervalWorkingHours(
    val startTime: Long = 0,
    val startTimeUtc: Long = 0,
    val finishTime: Long = 0,
    val finishTimeUtc: Long = 0,
) {
    /**
     * The empty companion object gives callers a place to attach extension functions; every time
     * field defaults to zero, so an instance built with no arguments holds four zero times.
     */
    companion object
}
