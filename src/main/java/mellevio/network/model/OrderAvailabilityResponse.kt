/*
 * Decodes an order-availability reply; both fields default to null, so absent keys decode without
 * failing.
 */
package mellevio.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.fixtariffcalculate.network.model.OrderAvailabilityResponse")
internal class OrderAvailabilityResponse(
    @SerialName("is_available")
    val isAvailable: Boolean? = null,
    val reason: ReasonResponse? = null,
)
