/*
 * Serializable navigation route that carries a nullable address and a required order id. Its
 * explicit serial name keeps the serialized identity fixed when the class is moved or renamed.
 */
package app.locationaddress.route

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.locationaddress.route.LocationAddressRoute")
class LocationAddressRoute(
    val address: String?,
    val orderId: String
)
