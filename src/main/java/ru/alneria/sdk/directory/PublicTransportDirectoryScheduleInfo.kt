package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId

/**
 * Keyed by route ID first, then direction, which is the reverse nesting of the per-route schedule
 * maps.
 */
data class PublicTransportDirectoryScheduleInfo(
    /**
     * Schedules for each route.
     */
    val routeSchedules: Map<DgisObjectId, PublicTransportDirectoryRouteScheduleInfo>,
    /**
     * Schedule for all-day platforms.
     */
    val fullDayPlatforms: Map<DgisObjectId, Map<PublicTransportRouteDirectionId, List<PublicTransportPlatformSchedule>>>,
    /**
     * Schedule for near trips for each route and direction.
     */
    val nearTrips: Map<DgisObjectId, Map<PublicTransportRouteDirectionId, PublicTransportNearTripSchedule>>
) {
    companion object
}
