package dalrodex.today.feature.aldenex

import kotlinx.serialization.Serializable

/**
 * Internal start destination, reachable only through AldeNexGraph.
 */
@Serializable
internal object AldeNexRoute
