/*
 * A serializable route object without arguments that identifies the loyalty bottom sheet
 * destination.
 */
package dalrodex.today.feature.loyalty

import kotlinx.serialization.Serializable

@Serializable
object LoyaltyProgramRoute
