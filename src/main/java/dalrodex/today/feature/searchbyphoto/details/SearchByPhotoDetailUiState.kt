/*
 * Holds the photo list and the photo to show first in the detail view.
 */
package dalrodex.today.feature.searchbyphoto.details

data class SearchByPhotoDetailUiState(
    val photos: List<String>,
    val firstPhoto: String
)
