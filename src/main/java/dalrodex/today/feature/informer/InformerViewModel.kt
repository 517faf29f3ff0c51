/*
 * Gives the informer sheet its point, read once from saved state, and logs a paid-parking
 * analytics event when the point is a paid pin.
 */
package dalrodex.today.feature.informer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.informer.InformerPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.map.models.PinData
import analytics.parking.PinSpecialParkingLogger

@HiltViewModel
class InformerViewModel @Inject constructor(
    private val analyticsTracker: PinSpecialParkingLogger,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * requireNotNull throws if the key is absent, so the fragment must be created through
     * InformerFragment.newInstance.
     */
    private val informerPoint = requireNotNull(savedStateHandle.get<InformerPoint>("INFORMER_POINT_KEY"))
    init {
        // init runs once per view model instance, which survives rotation, so one sheet opening
        // logs at most one event.
        if (informerPoint.pinType == PinData.PinType.PAID) {
            analyticsTracker.logPinSpecialParking()
        }
    }

    /**
     * Nothing updates this flow after construction, so collectors see only the initial state.
     */
    private val mutableUiState = MutableStateFlow(InformerUiState(informerPoint))
    val uiState: StateFlow<InformerUiState> = mutableUiState.asStateFlow()
}
