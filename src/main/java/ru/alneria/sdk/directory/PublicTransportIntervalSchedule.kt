package ru.alneria.sdk.directory

/**
 * Period is a signed Byte, so values above 127 minutes cannot be held; it defaults to 0.
 */
data class PublicTransportIntervalSchedule(
    /**
     * Period in minutes between trips.
     */
    val period: Byte = 0.toByte(),
    /**
     * Start and end time of the period.
     */
    val workHours: PublicTransportIntervalWorkingHours?
) {
    companion object
}
