/*
 * Loads stories into a UI state flow and reports seen stories. onViewCreated maps the fetched list
 * into Content, or falls back to Loading when the list is empty or mapping throws. onStoryShown
 * reports the story and drops to Loading when it is the first loaded story. A separate pause flow
 * is set by the view.
 */
package dalrodex.today.stories.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import crashreporting.CrashReporter
import deeplinks.isSupportedDeeplink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import preferences.PreferencesStorage
import storiesdomain.GetStoriesUseCase
import storiesdomain.PostStorySeenUseCase
import storiesmapping.StoriesMapper

class StoriesViewModel(
    private val getStoriesUseCase: GetStoriesUseCase,
    private val postStorySeenUseCase: PostStorySeenUseCase,
    private val mapper: StoriesMapper,
    private val applicationScope: CoroutineScope,
    private val crashlytics: CrashReporter,
    private val preferencesStorage: PreferencesStorage
) : ViewModel() {

    private val _uiState = MutableStateFlow<StoriesUiState>(StoriesUiState.Initial)
    val uiState: StateFlow<StoriesUiState> = _uiState.asStateFlow()
    /**
     * Public and mutable, so the view can also write it directly instead of calling setPaused.
     */
    val pauseState = MutableStateFlow(false)

    private fun showLoading() {
        _uiState.value = StoriesUiState.Loading
    }

    /**
     * Posting failures are only logged, and the report is sent whether or not the state changes.
     */
    fun onStoryShown(storyId: String) {
        // Runs in the application scope so the request outlives this screen
        applicationScope.launch {
            try {
                postStorySeenUseCase.execute(storyId)
            } catch (e: Exception) {
                crashlytics.logException(e)
            }
        }
        // Only the first story of the Content list counts: with stories A and B loaded, showing A
        // switches to Loading and showing B changes nothing.
        if (storyId == currentStoryId) {
            showLoading()
        }
    }

    /**
     * Null when the state is not Content or the mapped list is empty, and null never equals a
     * story id.
     */
    private val currentStoryId
        get() = (_uiState.value as? StoriesUiState.Content)?.data?.firstOrNull()?.storyId

    fun isDeeplinkValid(deeplink: String) = isSupportedDeeplink(deeplink, preferencesStorage)

    fun onViewCreated() = viewModelScope.launch {
        val storiesDtoList = getStoriesUseCase.execute()
        // An empty list gives Loading rather than an empty Content, so Content always carries at
        // least one story.
        if (storiesDtoList.isNotEmpty()) {
            try {
                val mappedList = mapper.map(storiesDtoList)
                _uiState.value = StoriesUiState.Content(mappedList)
            } catch (e: Exception) {
                crashlytics.logException(e)
                showLoading()
            }
        } else {
            showLoading()
        }
    }

    /**
     * Unlike onStoryShown alone, this always switches to Loading, whatever the id.
     */
    fun onStoryOpened(storyId: String) {
        onStoryShown(storyId)
        showLoading()
    }

    fun setPaused(value: Boolean) {
        pauseState.value = value
    }

}
