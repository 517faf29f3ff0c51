/*
 * Immutable screen state: the photo shown (nullable) and the full URL list.
 */
package dalrodex.today.feature.inspection

data class PreviousPhotosDetailUiState(
    val currentPhoto: String?,
    val photoUrlList: List<String>
)
