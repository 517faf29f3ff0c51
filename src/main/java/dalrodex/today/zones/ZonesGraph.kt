package dalrodex.today.zones

import serialization.Serializable

/**
 * Serializable so it can serve as a type-safe navigation graph route.
 */
@Serializable
object ZonesGraph
