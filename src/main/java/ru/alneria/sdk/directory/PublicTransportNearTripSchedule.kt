package ru.alneria.sdk.directory

/**
 * Ближайшее расписание.
 *
 * @param period Период.
 * @param platformTimes Время отправления.
 */
data class PublicTransportNearTripSchedule(
    val period: Byte?,
    val platformTimes: List<PublicTransportDirectoryPlatformDepartureInfo>
) {
    /**
     * The empty companion object allows extensions. A null period means no period was given;
     * platformTimes may be empty.
     */
    companion object
}
