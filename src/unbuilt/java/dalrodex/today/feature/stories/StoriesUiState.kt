package dalrodex.today.feature.stories

import storyui.PagerItem
import storyui.StoryListItem

/**
 * Empty covers both "nothing to show" and a failed load.
 */
sealed class StoriesUiState {
    object Loading : StoriesUiState()

    data class MainContent(
        val pagerItems: List<PagerItem>,
        val storiesList: List<StoryListItem>,
    ) : StoriesUiState()

    object Empty : StoriesUiState()
}
