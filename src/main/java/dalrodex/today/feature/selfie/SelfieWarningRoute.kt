/*
 * Serializable navigation route for the selfie warning screen, carrying the order id.
 */
package dalrodex.today.feature.selfie

import kotlinx.serialization.Serializable

@Serializable
public class SelfieWarningRoute(val orderId: String)
