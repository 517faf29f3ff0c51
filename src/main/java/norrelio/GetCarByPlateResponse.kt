/*
 * Plate-lookup response whose only field reads the JSON key car_id.
 */
package norrelio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class GetCarByPlateResponse(
    @SerialName("car_id") val carId: String
)
