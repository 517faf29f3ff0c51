/*
 * Holds the debug settings screen state in a StateFlow and reports finished applies through a
 * SharedFlow. refreshState fills the endpoint names and feature toggles from the repository.
 * toggleFeature changes toggles only in memory until onApplyClicked saves them with the endpoints.
 * onItemSelected uses an index into the same repository list that refreshState took the endpoint
 * names from.
 */
package dalrodex.today.debugsettings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api4.DebugFeature
import app.api4.DebugFeatureToggleState
import app.api4.DebugSettingsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DebugSettingsViewModel(
    private val debugSettingsRepository: DebugSettingsRepository,
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(DebugSettingsUiState())
    val uiState: StateFlow<DebugSettingsUiState> = mutableUiState.asStateFlow()

    /**
     * With no replay or buffer, an emit made while nothing collects is dropped.
     */
    private val applyChannel = MutableSharedFlow<Unit>()
    val applyEvents: SharedFlow<Unit> = applyChannel.asSharedFlow()

    private fun isHttpUrl(url: String): Boolean {
        if (url.isBlank()) return false
        if (url.startsWith("http")) {
            return true
        } else {
            return false
        }
    }

    private fun loadItems(): List<Pair<String, String>> {
        return debugSettingsRepository.getExtraHeaders()
    }

    /**
     * The features default is read from the UI state at call time, so toggles made since the last
     * refresh are saved.
     */
    fun onApplyClicked(
        baseUrl: String,
        chatbotUrl: String,
        features: List<DebugFeatureToggleState> = mutableUiState.value.features,
    ) = viewModelScope.launch {
        // Inputs that are not http URLs keep the stored values
        var resolvedBaseUrl = debugSettingsRepository.getDebugBaseUrl()
        var resolvedChatbotUrl = debugSettingsRepository.getDebugChatbotUrl()
        if (isHttpUrl(baseUrl)) resolvedBaseUrl = baseUrl
        if (isHttpUrl(chatbotUrl)) resolvedChatbotUrl = chatbotUrl
        debugSettingsRepository.saveEndpoints(resolvedBaseUrl, resolvedChatbotUrl)
        debugSettingsRepository.saveFeatures(features)
        // Emitted only after both saves return.
        applyChannel.emit(Unit)
    }

    fun toggleFeature(feature: DebugFeature) {
        mutableUiState.update { state ->
            state.copy(
                features = state.features.map { toggle ->
                    if (toggle.feature == feature) {
                        // Only entries whose feature matches are flipped; the others are kept as
                        // they are.
                        toggle.copy(isEnabled = !toggle.isEnabled)
                    } else {
                        toggle
                    }
                },
            )
        }
    }

    fun onItemSelected(index: Int) = viewModelScope.launch {
        // Reloads the list, so the index must match the list shown by the last refreshState; an
        // index outside it throws inside the launched coroutine.
        val selected = loadItems()[index]
        debugSettingsRepository.saveEndpoints(selected.first, selected.second)
        mutableUiState.update { it.copy(restartApp = true) }
    }

    fun refreshState() {
        mutableUiState.update { state ->
            state.copy(
                endpoints = loadItems().map { item -> item.first },
                features = debugSettingsRepository.getFeatureToggles(),
            )
        }
    }
}
