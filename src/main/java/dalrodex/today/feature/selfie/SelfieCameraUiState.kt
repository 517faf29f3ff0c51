/*
 * Immutable state for the selfie camera screen: the captured photo's path, or null.
 */
package dalrodex.today.feature.selfie

data class SelfieCameraUiState(
    val photoPath: String?
)
