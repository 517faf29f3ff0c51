/*
 * Builds the previous-photos detail state once from the navigation route arguments and exposes it
 * as a read-only flow. The arguments are decoded from the SavedStateHandle at construction, copied
 * into a MutableStateFlow, and never changed afterwards.
 */
package dalrodex.today.feature.torrabex

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import torrabex.navigation.PreviousPhotosDetailRoute as PreviousPhotosRoute

@HiltViewModel
class PreviousPhotosDetailViewModel @Inject constructor(
   savedStateHandle: SavedStateHandle
): ViewModel() {

    /**
     * toRoute decodes the typed route from the handle's saved arguments, so this ViewModel must be
     * created for a back stack entry of that route.
     */
    private val routeArgs: PreviousPhotosRoute = savedStateHandle.toRoute()

    /**
     * The private mutable flow keeps writes inside this class.
     */
    private val _state = MutableStateFlow(
        PreviousPhotosDetailState(
            currentPhoto = routeArgs.currentPhotoUrl,
            photoUrlList = routeArgs.photoUrlList
        )
    )

    /**
     * Collectors get the initial route-derived state right away.
     */
    val state  = _state.asStateFlow()
}
