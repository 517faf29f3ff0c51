package ru.alneria.sdk.directory

import ru.alneria.sdk.DayTime
import ru.alneria.sdk.DgisObjectId

/**
 * Value type; equality and hashing cover both fields, and departure time defaults to DayTime(0, 0)
 * when omitted.
 */
data class PublicTransportDirectoryPlatformDepartureInfo(
    /**
     * ID of platform.
     */
    val platformId: DgisObjectId,
    /**
     * Departure time from platform.
     */
    val departureTime: DayTime = DayTime(0, 0)
) {
    companion object
}
