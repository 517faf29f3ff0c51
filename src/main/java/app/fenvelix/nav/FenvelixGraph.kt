/*
 * Serializable route naming the nested graph, visible only inside this module.
 */
package app.fenvelix.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.fenvelix.FenvelixGraph")
internal object FenvelixGraph
