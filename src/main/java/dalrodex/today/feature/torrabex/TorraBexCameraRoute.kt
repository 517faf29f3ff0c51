/*
 * Typed navigation destination with no arguments for the camera screen.
 */
package dalrodex.today.feature.torrabex

import kotlinx.serialization.Serializable

@Serializable
internal object TorraBexCameraRoute
