/*
 * Serializable navigation arguments for an inspection: order and car ids, distance, fuel,
 * coordinates, walk time, plate and booking step.
 */
package dalrodex.today.feature.inspection

import kotlinx.serialization.Serializable
import dalrodex.today.data.inspection.model.BookingStep

@Serializable
data class InspectionRoute(
    val orderId: String,
    val carId: String,
    val distance: Int,
    val fuel: Int,
    val latitude: Double,
    val longitude: Double,
    val walktime: Int,
    val carNumber: String,
    val bookingStep: BookingStep
)
