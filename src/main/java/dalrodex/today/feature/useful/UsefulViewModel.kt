/*
 * Loads the feed with code "useful" on creation and on each reload. Each load publishes Loading
 * first and then Content, Empty or Error through a read-only StateFlow. Back taps are only logged
 * here, and closing the screen is left to the caller.
 */
package dalrodex.today.feature.useful

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import storyusecase.GetStoryByCodeUseCase
import app.useful.UsefulAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UsefulViewModel(
    private val getStoryByCodeUseCase: GetStoryByCodeUseCase,
    private val analyticsTracker: UsefulAnalytics,
) : ViewModel() {

    private val _uiState = MutableStateFlow<UsefulUiState>(UsefulUiState.Loading)
    val uiState: StateFlow<UsefulUiState> = _uiState.asStateFlow()

    init {
        loadStories()
    }

    private fun loadStories(): Job = viewModelScope.launch {
        _uiState.value = UsefulUiState.Loading

        _uiState.value = try {
            // A failed result throws through getOrThrow and ends up as Error. A feed whose feedId
            // is null becomes Empty instead of Content.
            val feed = getStoryByCodeUseCase(USEFUL_FEED_CODE).getOrThrow()
            feed.feedId?.let { feedId -> UsefulUiState.Content(feedId) }
                ?: UsefulUiState.Empty
        } catch (e: Exception) {
            UsefulUiState.Error(e)
        }
    }

    fun reload() {
        loadStories()
    }

    fun onBack() {
        analyticsTracker.logUsefulBackMenuTapped()
    }

    private companion object {
        private const val USEFUL_FEED_CODE = "useful"
    }
}
