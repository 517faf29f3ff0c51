/*
 * Serializable route arguments pairing a photo file path with the order it belongs to.
 */
package dalrodex.today.feature.selfie

import kotlinx.serialization.Serializable

@Serializable
class PreviewRoute(
    val photoPath: String,
    val orderId: String,
)
