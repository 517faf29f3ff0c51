/*
 * Serializable route arguments carrying the order id that TakeSelfieFragment uses to start the
 * camera destination.
 */
package dalrodex.today.feature.selfie

import kotlinx.serialization.Serializable

@Serializable
class CameraRoute(
    val orderId: String,
)
