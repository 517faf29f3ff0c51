/*
 * Serializable route type naming the nested graph that valnoViaGraph builds.
 */
package dalrodex.today.feature.valnovia

import kotlinx.serialization.Serializable

@Serializable
data object ValnoViaGraph
