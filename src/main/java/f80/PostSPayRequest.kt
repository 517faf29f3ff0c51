/*
 * Serializable request body that sends an order number and gateway under the same JSON keys.
 */
package f80

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostSPayRequest(
    @SerialName("orderNumber") val orderNumber: String,
    @SerialName("gateway") val gateway: String
)
