/*
 * Describes one address entry decoded with kotlinx.serialization, with its coordinates read from
 * the JSON keys lat and lon.
 */
package app.address2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.address.network.model.AddressResponse")
class Address(
    val country: String,
    val city: String,
    val address: String,
    val region: String,
    val name: String,
    @SerialName(value = "lat")
    val latitude: Double, //  lat
    @SerialName(value = "lon")
    val longitude: Double, //  lon
)
