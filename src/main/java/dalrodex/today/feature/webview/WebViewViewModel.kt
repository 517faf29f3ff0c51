/*
 * Builds the screen state for a web view from navigation arguments, a session id and a device id,
 * and publishes it through uiState. The work runs in a viewModelScope coroutine started from init,
 * so collectors first see null and then a single WebViewState.
 */
package dalrodex.today.feature.webview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.device.DeviceIdProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import session.SessionIdUseCase

class WebViewViewModel(
    private val getSessionIdUseCase: SessionIdUseCase,
    private val androidIdManager: DeviceIdProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Null until the init coroutine assigns it, and nothing else in the class writes it.
     */
    private val _uiState = MutableStateFlow<WebViewState?>(null)
    val uiState: StateFlow<WebViewState?> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // The useFragmentManager key picks where the arguments come from. Without the key, the
            // handle is decoded as a typed WebViewRoute. With the key, url and title are read one
            // by one.
            if (savedStateHandle.contains("useFragmentManager").not()) {
                val route = savedStateHandle.toRoute<WebViewRoute>()
                // In both branches a null session id becomes an empty string, so the state never
                // holds a null session id.
                _uiState.value =
                    WebViewState(
                        sessionId = getSessionIdUseCase.execute().orEmpty(),
                        androidId = androidIdManager.androidId(),
                        url = route.url,
                        title = route.title
                    )
            } else {
                // In this branch url and title are read as nullable strings; a missing url becomes
                // empty, a missing title stays null.
                _uiState.value =
                    WebViewState(
                        sessionId = getSessionIdUseCase.execute().orEmpty(),
                        androidId = androidIdManager.androidId(),
                        url = savedStateHandle.get<String>("url").orEmpty(),
                        title = savedStateHandle.get<String>("title")
                    )
            }
        }

    }
}
