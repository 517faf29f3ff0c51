/*
 * Four screen states: Content carries the feed id, and Error keeps the caught exception.
 */
package dalrodex.today.feature.useful

sealed class UsefulUiState {
    data object Loading : UsefulUiState()
    data class Content(val feedId: String) : UsefulUiState()
    data object Empty : UsefulUiState()
    data class Error(val exception: Exception) : UsefulUiState()
}
