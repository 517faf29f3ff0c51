/*
 * State of the preview screen: the photo path plus separate loading, error and success flags.
 */
package dalrodex.today.feature.selfie

public data class SelfiePreviewUiState(
    val photoPath: String,
    val loading: Boolean,
    val error: Boolean,
    val success: Boolean,
)
