/*
 * Wraps an address search result whose JSON array under the key location decodes into Address
 * entries.
 */
package app.address2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.address.network.model.AddressSearchResponse")
class AddressSearchResponse(
    @SerialName(value = "location")
    val addresses: List<Address>,
)
