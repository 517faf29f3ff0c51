/*
 * Serializable address payload; its five nullable text fields map to JSON keys named like the
 * properties.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.order.network.response.MelleVioFinishAddressResponse")
class FinishAddress(
    val address: String?,
    val city: String?,
    val country: String?,
    val name: String?,
    val region: String?
)
