/*
 * Holds the web screen state built from its navigation route: the init coroutine fetches session
 * and device ids and fills the state, which is null until then. User actions set a BookingResult
 * carrying the route's car, tariff and offer ids, which stays in the state until
 * clearNavigationEvent is called.
 */
package dalrodex.today.feature.fenvelix.test

import fenvelix.FenvelixTestRoute
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.device.DeviceIdProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SessionIdUseCase

internal class FenvelixWebViewModel(
    private val getSessionIdUseCase: SessionIdUseCase,
    private val androidIdManager: DeviceIdProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val args: FenvelixTestRoute = savedStateHandle.toRoute<FenvelixTestRoute>()

    /**
     * Handlers copy only a non-null state, so calls made before init completes are dropped.
     */
    private val mutableUiState = MutableStateFlow<FenvelixWebViewState?>(null)
    val uiState = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            mutableUiState.update {
                // A null session id becomes an empty string.
                FenvelixWebViewState(
                    sessionId = getSessionIdUseCase.execute().orEmpty(),
                    androidId = androidIdManager.androidId(),
                    url = args.url
                )
            }
        }
    }

    /**
     * Primary maps to Failed and secondary to Success.
     */
    fun onPrimaryNavigation() {
        mutableUiState.update { state ->
            state?.copy(
                navigationEvent = BookingResult.Failed(
                    carId = args.carId,
                    tariffId = args.tariffId,
                    offerId = args.offerId
                )
            )
        }
    }

    fun onSecondaryNavigation() {
        mutableUiState.update { state ->
            state?.copy(
                navigationEvent = BookingResult.Success(
                    carId = args.carId,
                    tariffId = args.tariffId,
                    offerId = args.offerId
                )
            )
        }
    }

    /**
     * Call after handling navigationEvent, or the event remains and a later collector sees it
     * again.
     */
    fun clearNavigationEvent() {
        mutableUiState.update { state ->
            state?.copy(navigationEvent = null)
        }
    }
}
