/*
 * Nullable car fields that BookingAnalytics nests under its "car" event parameter.
 */
package analytics3

data class AnalyticsCar(
    val carId: String?,
    val lat: Double?,
    val lon: Double?,
    val walktime: Int?,
    val fuel: Int?,
    val distance: Int?,
)
