/*
 * Serializable navigation route for the take-selfie fragment, carrying the order id.
 */
package dalrodex.today.feature.selfie

import kotlinx.serialization.Serializable

@Serializable
public class TakeSelfieRoute(val orderId: String)
