package app.aldenex.ui

import kotlinx.serialization.Serializable

/**
 * Serializable so it can serve as the type-safe route key for the nested graph declared in
 * aldeNexGraph.
 */
@Serializable
object AldeNexGraph
