/*
 * UI state for the search screen: loading, an error with no details, or loaded car photos.
 */
package dalrodex.today.feature.searchbyphoto

import photos.CarPhoto

sealed class SearchByPhotoState {
    data object Loading : SearchByPhotoState()
    data object Error : SearchByPhotoState()
    data class Content(val carPhotos: List<CarPhoto>) : SearchByPhotoState()
}
