/*
 * Builds a fixed state for the photo detail view from navigation arguments and forwards two user
 * actions to analytics.
 */
package dalrodex.today.feature.searchbyphoto.details

import analytics3.BookingAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import dalrodex.today.feature.searchbyphoto.SearchByPhotoArgs

class SearchByPhotoDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val tracker: BookingAnalytics
) : ViewModel() {
    private val args = savedStateHandle.toRoute<SearchByPhotoArgs>()
    /**
     * If photoIndex is out of range, for example 5 with three photos, the first photo is shown; an
     * empty photo list makes first() throw during construction.
     */
    private val mutableState = MutableStateFlow(
        SearchByPhotoDetailUiState(
            photos = args.carPhotos,
            firstPhoto = args.carPhotos.getOrNull(args.photoIndex) ?: args.carPhotos.first()
        )
    )

    val uiState = mutableState.asStateFlow()

    fun onGalleryPhotoClick() = tracker.trackGalleryPhotoTapped()

    fun onClose() = tracker.trackBackTapped()
}
