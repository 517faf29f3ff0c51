package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId

/**
 * Direction-keyed view; the first two maps nest platform ID inside direction ID, while interval
 * trips map each direction to one schedule.
 */
data class PublicTransportDirectoryRouteScheduleInfo(
    /**
     * Schedules for all-day reference points with trip departure times for each point in each direction.
     */
    val fullDayPlatforms: Map<PublicTransportRouteDirectionId, Map<DgisObjectId, List<PublicTransportPlatformSchedule>>>,
    /**
     * Schedule for near trips for each direction.
     */
    val nearTrips: Map<PublicTransportRouteDirectionId, Map<DgisObjectId, PublicTransportNearTripSchedule>>,
    /**
     * Schedule for route trips with minute intervals.
     */
    val intervalTrips: Map<PublicTransportRouteDirectionId, PublicTransportIntervalSchedule>
) {
    companion object
}
