/*
 * Typed key that names the nested navigation graph for this feature.
 */
package dalrodex.today.feature.torrabex

import kotlinx.serialization.Serializable

@Serializable object TorraBexGraph
