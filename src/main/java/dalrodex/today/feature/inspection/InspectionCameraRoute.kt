/*
 * Serializable singleton that the inspection graph registers as its camera route.
 */
package dalrodex.today.feature.inspection

import kotlinx.serialization.Serializable

@Serializable
internal object InspectionCameraRoute
