/*
 * Stored inspection photo linked to a car and order, flagged when a selfie.
 */
package inspection

data class InspectionImage(
    val id: Long,
    val timestamp: Long,
    val carId: String,
    val orderId: String,
    val imagePath: String,
    val isSelfie: Boolean,
)
