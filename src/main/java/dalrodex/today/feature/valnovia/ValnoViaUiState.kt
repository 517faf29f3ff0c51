/*
 * Three screen states: loading, content holding a time-range string, or error wrapping the
 * exception.
 */
package dalrodex.today.feature.valnovia

sealed class ValnoViaUiState {
    data object Loading : ValnoViaUiState()
    data class Content(val valnoViaTimeRange: String) : ValnoViaUiState()
    data class Error(val exception: Exception) : ValnoViaUiState()
}
