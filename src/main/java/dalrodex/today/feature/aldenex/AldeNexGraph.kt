/*
 * Marker object serialized as the type-safe destination key for the nested graph.
 */
package dalrodex.today.feature.aldenex

import kotlinx.serialization.Serializable

@Serializable
object AldeNexGraph
