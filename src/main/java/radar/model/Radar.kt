package radar.model

/**
 * A radar the user has switched on: where and how long it searches, whether it books the car it
 * finds, the filters it searches with and, once started, when it started and for how long.
 */
data class Radar(
    val startPoint: Location,
    val durationMinutes: Int,
    val isAutoBookingEnabled: Boolean,
    val filters: Filters,
    val startRadar: StartRadar?,
) {
    data class Location(
        val latitude: Double,
        val longitude: Double,
    )

    data class Filters(
        val quickFilters: List<String>,
        val carModels: List<String>,
    )

    data class StartRadar(
        val startTime: String,
        val stopInMinutes: Int,
    )
}
