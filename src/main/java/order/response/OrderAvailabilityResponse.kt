/*
 * Carries a decoded availability answer: a nullable is_available flag plus a nullable
 * ReasonResponse object.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tariff.network.model.ReasonResponse

@Serializable
@SerialName("dalrodex.today.data.order.network.response.OrderAvailabilityResponse")
internal class OrderAvailabilityResponse(
    @SerialName("is_available") val isAvailable: Boolean?,
    val reason: ReasonResponse?
)
