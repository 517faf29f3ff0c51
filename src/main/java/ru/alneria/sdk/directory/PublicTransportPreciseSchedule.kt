package ru.alneria.sdk.directory

import ru.alneria.sdk.DayTime

/**
 * Точное расписание.
 *
 * @param preciseTime Время прибытия транспорта на платформу ОТ.
 * @param nextTrips Список загруженных дат в локальной таймзоне.
 * @param nextTripsUtc Список загруженных дат в UTC.
 */
data class PublicTransportPreciseSchedule(
    val preciseTime: DayTime,
    val nextTrips: List<Long>,
    val nextTripsUtc: List<Long>
) {
    /**
     * The empty companion object allows extensions. Equality compares nextTrips and nextTripsUtc
     * as separate lists, element by element.
     */
    companion object
}
