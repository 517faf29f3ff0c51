/*
 * Serializable object used as the typed route of the search-by-photo nested graph.
 */
package dalrodex.today.feature.searchbyphoto

import kotlinx.serialization.Serializable

@Serializable
object SearchByPhotoGraph
