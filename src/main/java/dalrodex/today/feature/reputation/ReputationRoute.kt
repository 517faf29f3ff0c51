/*
 * Serializable object used as the argument-free route to reputation.
 */
package dalrodex.today.feature.reputation

import kotlinx.serialization.Serializable

@Serializable
object ReputationRoute
