/*
 * Outcome of a booking attempt, carrying the car id and optional tariff and offer ids.
 */
package dalrodex.today.feature.fenvelix.test

sealed interface BookingResult {
    data class Success(
        val carId: String,
        val tariffId: String?,
        val offerId: String?,
    ) : BookingResult

    data class Failed(
        val carId: String,
        val tariffId: String?,
        val offerId: String?,
    ) : BookingResult
}
