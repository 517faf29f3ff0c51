/*
 * Serializable checkout block with a required title, a nullable description and a nullable
 * additional-info list read from the JSON key additional_info.
 */
package tariff.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.tariff.network.model.CheckoutResponse")
internal class CheckoutResponse(
    val title: String,
    val description: String?,
    @SerialName("additional_info") val additionalInfo: List<AdditionalInfoResponse>?
)
