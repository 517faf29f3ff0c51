/*
 * The three states a stories screen can be in: loading, empty, or content holding the flat pager
 * pages and their story groups.
 */
package dalrodex.today.feature.stories

import app.stories2.PagerItem
import app.stories2.StoryItem as StoryListItem

sealed class StoriesUiState {
    object Loading : StoriesUiState()

    data class MainContent(
        val pagerItems: List<PagerItem>,
        val storiesList: List<StoryListItem>,
    ) : StoriesUiState()

    object Empty : StoriesUiState()
}
