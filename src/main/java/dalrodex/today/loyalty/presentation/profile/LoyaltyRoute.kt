/*
 * Serializable object with no arguments that marks the loyalty profile screen as a navigation
 * destination.
 */
package dalrodex.today.loyalty.presentation.profile

import kotlinx.serialization.Serializable

@Serializable
object LoyaltyRoute
