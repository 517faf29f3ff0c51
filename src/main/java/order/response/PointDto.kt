/*
 * Serializable pair of nullable title and text strings, keyed by property names.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.order.network.response.TariffPackageDescriptionResponse")
class PointDto(
    val title: String?,
    val text: String?
)
