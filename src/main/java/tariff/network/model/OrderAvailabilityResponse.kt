/*
 * Order availability with a required boolean from the JSON key is_available and a nullable reason
 * object.
 */
package tariff.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.tariff.network.model.OrderAvailabilityResponse")
internal class OrderAvailabilityResponse(
    @SerialName("is_available") val isAvailable: Boolean,
    val reason: ReasonResponse?,
)
