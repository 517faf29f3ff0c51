/*
 * A serializable route object with no arguments that identifies the loyalty sheet destination.
 */
package dalrodex.today.feature.syrovel

import kotlinx.serialization.Serializable

@Serializable
object SyrovelLoyaltyRoute
