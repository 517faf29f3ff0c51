/*
 * Holds the endpoint names, feature toggles and restart flag that the debug sheet renders.
 */
package dalrodex.today.debugsettings.presentation

import app.api4.DebugFeatureToggleState

data class DebugSettingsUiState(
    val endpoints: List<String> = emptyList(),
    val features: List<DebugFeatureToggleState> = emptyList(),
    val restartApp: Boolean = false,
)
