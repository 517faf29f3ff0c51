package ru.alneria.sdk.directory

/**
 * Расписание транспортной платформы.
 *
 * @property schedule Расписание.
 * @property startTime Время начала работы в локальной таймзоне.
 * @property startTimeUtc Время начала работы в UTC.
 */
data class PublicTransportPlatformSchedule(
    val schedule: PublicTransportSchedule,
    val startTime: Long = 0,
    val startTimeUtc: Long = 0,
) {
    /**
     * The empty companion object allows extensions. Only the two times default to zero; schedule
     * must always be supplied.
     */
    companion object
}
