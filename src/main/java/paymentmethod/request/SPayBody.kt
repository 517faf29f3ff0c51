/*
 * Request body carrying a single deep link, serialized under the deep_link key.
 */
package paymentmethod.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.paymentmethod.network.model.request.SPayBody")
internal class SPayBody(
    @SerialName("deep_link") val deepLink: String,
)
