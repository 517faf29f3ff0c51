/*
 * Deserialized response holding a single formUrl string, tagged with a fixed serial name.
 */
package app.loyalty.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.paymentmethod.network.model.response.BindCardResponse")
class BindCardResponse(
    val formUrl: String
)
