/*
 * Decodes the detail route from saved navigation arguments and exposes it as a read-only state
 * flow; nothing here changes that state after construction.
 */
package dalrodex.today.feature.inspection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PreviousPhotosDetailViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Decoding needs the handle to hold this route's arguments.
     */
    private val route = savedStateHandle.toRoute<PreviousPhotosDetailRoute>()
    /**
     * Passed through as is, outside the state flow.
     */
    val freshPhotos = route.freshPhotos
    private val mutableUiState = MutableStateFlow(
        PreviousPhotosDetailUiState(
            currentPhoto = route.currentPhotoUrl,
            photoUrlList = route.photoUrlList
        )
    )
    val uiState: StateFlow<PreviousPhotosDetailUiState> = mutableUiState.asStateFlow()
}
