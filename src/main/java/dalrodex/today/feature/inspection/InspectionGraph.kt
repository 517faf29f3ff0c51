/*
 * Serializable singleton with no members, usable as a type-safe navigation route.
 */
package dalrodex.today.feature.inspection

import kotlinx.serialization.Serializable

@Serializable
object InspectionGraph
