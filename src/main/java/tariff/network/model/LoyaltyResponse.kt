/*
 * Wraps one nullable promo code object read from the JSON key promocode; a JSON null decodes to
 * null.
 */
package tariff.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.tariff.network.model.LoyaltyResponse")
internal class LoyaltyResponse(
    @SerialName("promocode") val velraRioResponse: VelraRioResponse?
)
