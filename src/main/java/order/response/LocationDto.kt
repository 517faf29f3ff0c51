/*
 * Serializable pair of nullable name and description strings, keyed by property names.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.order.network.response.TariffPackageResponse")
class LocationDto(
    val name: String?,
    val description: String?
)
