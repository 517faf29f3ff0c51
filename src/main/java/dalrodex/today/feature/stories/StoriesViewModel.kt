/*
 * Holds the stories screen state and reports viewer actions to analytics. loadStories fills the
 * state through StoryMapper, loading either the one story named by the saved campaign_id or the
 * full list, and makes the first pager page current. onPageChanged then moves the current item and
 * stores its ids in the repository. The tracking methods and closeStory read the current item and
 * do nothing while it is null. Closing marks the story seen, posts seen stories on the application
 * scope and ends in the Empty state.
 */
package dalrodex.today.feature.stories

import app.stories.StoriesAnalytics as AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import network.ApiError
import retrofit2.HttpException
import app.story.CurrentBannerIds as StoryIds
import app.stories.repository.StoriesRepository
import app.stories2.PagerItem
import app.stories2.StoryItem as StoryListItem

class StoriesViewModel(
    private val mapper: StoryMapper,
    private val analyticsTracker: AnalyticsTracker,
    private val repository: StoriesRepository,
    private val savedStateHandle: SavedStateHandle,
    private val applicationScope: CoroutineScope
) : ViewModel() {
    /**
     * Starts as Loading. loadStories sets MainContent, or Empty when there are no stories or the
     * load fails, and closing also sets Empty.
     */
    private val uiStateFlow = MutableStateFlow<StoriesUiState>(StoriesUiState.Loading)
    val uiState = uiStateFlow.asStateFlow()
    /**
     * Public and mutable, so the screen can read it. setPaused is the only writer in this class.
     */
    val pauseFlow = MutableStateFlow(false)
    private var stories: List<StoryListItem> = listOf()
    /**
     * The page the viewer is on. loadStories and onPageChanged set it, and closeStory clears it.
     */
    private var currentItem: PagerItem? = null

    /**
     * For an HTTP error the body is decoded as ApiError; a body that is not one falls back to the
     * exception's message. With no body or message the result is an empty string.
     */
    private fun extractErrorMessage(e: Exception): String {
        return if (e is HttpException) {
            e.response()?.errorBody()?.string()?.let { errorBody ->
                runCatching { Json.decodeFromString<ApiError>(errorBody).message }.getOrNull()
            } ?: e.message ?: ""
        } else {
            e.message ?: ""
        }
    }

    private fun showLoading() {
        // Sets the Empty state. It is called at the end of onStoriesClosed.
        uiStateFlow.value = StoriesUiState.Empty
    }

    fun trackStoryAction(name: String) = currentItem?.let {
        analyticsTracker.trackStoryAction(
            groupId = it.storyId,
            id = it.id,
            name = name
        )
    }

    /**
     * The story is marked seen before onStoriesClosed posts seen stories. currentItem is cleared
     * last so trackStoryClosed still gets its ids, and a second call does nothing.
     */
    fun closeStory() {
        currentItem?.let { item ->
            markStoryViewed(item.storyId)
            onStoriesClosed()
            analyticsTracker.trackStoryClosed(
                groupId = item.storyId,
                id = item.id
            )
            currentItem = null
        }
    }

    fun trackError(e: Exception) {
        currentItem?.let { item ->
            analyticsTracker.trackError(
                groupId = item.storyId,
                id = item.id,
                message = extractErrorMessage(e)
            )
        }
    }

    fun trackImageError() = currentItem?.let { item ->
        analyticsTracker.trackError(
            groupId = item.storyId,
            id = item.id,
            message = "The image can't be shown"
        )
    }

    fun trackImageShown() = currentItem?.let { item ->
        analyticsTracker.trackImageShown(
            groupId = item.storyId,
            id = item.id
        )
    }

    fun setPaused(pause: Boolean) {
        pauseFlow.value = pause
    }

    /**
     * Runs on the application scope rather than viewModelScope, so the post can continue after the
     * view model is cleared. A failed Result is reported through trackError, and the state becomes
     * Empty in either case.
     */
    fun onStoriesClosed() = applicationScope.launch {
        val result = runCatching {
            repository.postSeenStories().getOrThrow()
        }

        result.exceptionOrNull()?.let { e ->
            trackError(e as Exception)
        }

        showLoading()
    }

    fun markStoryViewed(storyId: String) {
        repository.markStorySeen(storyId)
    }

    fun onPageChanged(page: Int) {
        // With no current item, both previous values default to 0. previousGroupId holds a group's
        // storyIndex.
        val previousIndex = currentItem?.index ?: 0
        val previousGroupId = stories.firstOrNull { it.storyId == currentItem?.storyId }?.storyIndex ?: 0
        // Precondition: the state must be MainContent and page must be a valid index into
        // pagerItems, or the cast or the lookup throws.
        val nextItem = (uiStateFlow.value as StoriesUiState.MainContent).pagerItems[page]
        // If no group has the page's story id, the method returns here and leaves currentItem and
        // the stored ids unchanged.
        val nextGroup = stories.firstOrNull { it.storyId == nextItem.storyId } ?: return


        // A change of group is checked before a change within the group. A higher group index
        // reports trackNextStory and a higher item index reports trackNextItem. Staying on the
        // same position reports nothing.
        when {
            // Example: moving from group 0 item 2 to group 1 item 0 reports trackNextStory, even
            // though the item index falls.
            previousGroupId < nextGroup.storyIndex -> {
                analyticsTracker.trackNextStory(
                    groupId = nextItem.storyId,
                    id = nextItem.id
                )
            }

            previousGroupId > nextGroup.storyIndex -> {
                analyticsTracker.trackPreviousStory(
                    groupId = nextItem.storyId,
                    id = nextItem.id
                )
            }

            previousIndex < nextItem.index -> {
                analyticsTracker.trackNextItem(
                    groupId = nextItem.storyId,
                    id = nextItem.id
                )
            }

            previousIndex > nextItem.index -> {
                analyticsTracker.trackPreviousItem(
                    groupId = nextItem.storyId,
                    id = nextItem.id
                )
            }
        }

        // The new page becomes current only after tracking, so the comparisons above see the old
        // one.
        currentItem = nextItem
        repository.setIds(
            StoryIds(
                bannerId = nextItem.id,
                storyId = nextItem.storyId
            )
        )
    }

    fun loadStories() = viewModelScope.launch {
        try {
            // With a campaign id only that story loads. getStory returns a Result, and getOrThrow
            // sends its failure to the catch below.
            val campaignId = savedStateHandle.get<String>("campaign_id")

            val stories = if (campaignId != null) {
                val story = repository.getStory(campaignId).getOrThrow()
                listOf(story)
            } else {
                repository.getStories()
            }

            if (stories.isNotEmpty()) {
                val result = mapper.mapStories(stories)

                this@StoriesViewModel.stories = result.stories
                // The first page is current from the start, so tracking works before any page
                // change. With no pages it stays null.
                currentItem = result.banners.firstOrNull()

                uiStateFlow.value = StoriesUiState.MainContent(
                    pagerItems = result.banners,
                    storiesList = this@StoriesViewModel.stories
                )
            } else uiStateFlow.value = StoriesUiState.Empty
        } catch (e: Exception) {
            // trackError reports only when a current item is set, and the screen falls back to
            // Empty either way.
            trackError(e)
            uiStateFlow.value = StoriesUiState.Empty
        }
    }
}
