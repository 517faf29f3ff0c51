/*
 * Holds the screen state as a StateFlow that starts at Loading. The init coroutine reads the first
 * session id and the device id, then switches to Content with no location. sendDeviceLocation and
 * clearLocation then rewrite only the location inside that Content.
 */
package app.miniapp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.DeviceIdProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationProvider
import session.SessionIdStore

class MiniAppViewModel(
    private val sessionIdRepository: SessionIdStore,
    private val androidIdManager: DeviceIdProvider,
    private val locationClient: LocationProvider
) : ViewModel() {

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Takes only the first emitted session id, so later changes to it are not reflected.
            val sessionId = sessionIdRepository.sessionId.first()
            val androidId = androidIdManager.androidId()
            _uiState.value = UiState.Content(
                sessionId = sessionId,
                androidId = androidId,
                location = null
            )
        }
    }

    fun sendDeviceLocation() = viewModelScope.launch {
        // The state must already be Content, or the cast throws inside this coroutine. update
        // reruns the lambda if the state changed meanwhile, and that also waits for another
        // location.
        _uiState.update { currentState ->
            val location = locationClient.locations.first()
            (currentState as UiState.Content).copy(location = location)
        }
    }

    /**
     * Has the same Content precondition as above and resets the location to null.
     */
    fun clearLocation() = viewModelScope.launch {
        _uiState.update { currentState ->
            (currentState as UiState.Content).copy(location = null)
        }
    }

}
