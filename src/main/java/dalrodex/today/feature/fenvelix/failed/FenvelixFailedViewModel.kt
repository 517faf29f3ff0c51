/*
 * Decodes the route arguments from saved state and reports the screen as shown when the view model
 * is created. It then loads second-attempt availability once in a coroutine. The result is
 * published through a StateFlow that holds null until that load completes. The fragment reads both
 * the arguments and the state flow.
 */
package dalrodex.today.feature.fenvelix.failed

import app.fenvelix.nav.FenvelixFailedRoute as FenvelixFailedArgs
import tracking.AlcotestExitTracker as FenvelixExitTracker
import alcotestdomain.SecondFenvelixAvailabilityUseCase
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
internal class FenvelixFailedViewModel @Inject constructor(
    private val tracker: FenvelixExitTracker,
    private val getSecondFenvelixAvailabilityUseCase: SecondFenvelixAvailabilityUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The arguments are decoded once at construction. The fragment reads the car, tariff and offer
     * ids from here when booking.
     */
    val args: FenvelixFailedArgs = savedStateHandle.toRoute<FenvelixFailedArgs>()

    private val _uiState: MutableStateFlow<FenvelixFailedUiState?> = MutableStateFlow(null)
    val uiState: StateFlow<FenvelixFailedUiState?> = _uiState.asStateFlow()

    init {
        // This runs from init, so it fires once per view-model instance, not on every
        // recomposition.
        tracker.trackScreenShown()

        viewModelScope.launch {
            // The previous value is ignored: the state is replaced whole with the lookup result.
            _uiState.update {
                FenvelixFailedUiState(
                    getSecondFenvelixAvailabilityUseCase.execute(),
                )
            }
        }
    }
}
