/*
 * Serializable object naming the zones nested navigation graph as a type-safe route.
 */
package dalrodex.today.zones

import kotlinx.serialization.Serializable

@Serializable
object ZonesGraph
