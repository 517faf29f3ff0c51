/*
 * Turns taps, swipes and progress ticks over a flat list of story pages into page changes,
 * reported through callbacks. The public onTap and onUpdateProgress pick a direction, and each
 * navigation step runs in a coroutine started by launchJob. launchJob cancels the previous step
 * first. A step that moves reports a PageChange through onSnapTo and then the new page through
 * onUpdateCurrentState. Steps may also mark a story shown or close the stories.
 */
package app.stories2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ProgressState(
    private val pagerItems: List<PagerItem>,
    private val storiesList: List<StoryItem>,
    private val coroutineScope: CoroutineScope,
    private val onSnapTo: (PageChange) -> Unit,
    private val onUpdateCurrentState: (newPage: Int) -> Unit,
    private val onPauseChange: (isPaused: Boolean) -> Unit,
    private val onStoryShown: (storyId: String) -> Unit,
    private val onStoriesClosed: () -> Unit,
) {

    private var progressJob: Job? = null

    /**
     * Share of the progress bar per page: 4 pages give 0.25, and 0 pages give Infinity.
     */
    private fun progressStep(step: Int) = 1f / step.toFloat()

    // true when the page belongs to the last story of the pager
    private fun isCurrentPage(currentPage: PagerItem): Boolean {
        return pagerItems.last().storyId == currentPage.storyId
    }

    private fun launchJob(action: suspend () -> Unit) {
        // Cancels the previous step so that a new one supersedes it if it has not finished.
        progressJob?.cancel()
        progressJob = coroutineScope.launch { action() }
    }

    private fun emitPageChange(pagerPage: Int, bannersSize: Int, isNeedToSnap: Boolean = true, isSwipe: Boolean) {
        // Progress is the start of the target page within its story: with 4 pages, index 2 gives
        // 0.5.
        val progressValue = progressStep(bannersSize) * pagerItems[pagerPage].index
        onSnapTo(
            PageChange(
                progress = if (isNeedToSnap) progressValue else null,
                page = pagerPage,
                isSwipe = isSwipe
            )
        )
        onUpdateCurrentState(pagerPage)
    }

    private fun onSwipe(left: Boolean, currentPage: Int, currentStory: StoryItem) {
        launchJob {
            if (left) {
                // A left swipe restarts the current story from its first page in the flat list.
                val currentStoryFirstIndex =
                    if (currentStory.storyIndex == 0) 0
                    else pagerItems.indexOfFirst { it.storyId == currentStory.storyId }

                emitPageChange(currentStoryFirstIndex, currentStory.pagesCount, true, true)
            } else {
                // A right swipe jumps past the last page of the current page's story, starting the
                // next story at zero progress.
                if (!currentStory.isLastStory) {
                    val lastInPrevStory = pagerItems.indexOfLast { it.storyId == pagerItems[currentPage].storyId }
                    onSnapTo(PageChange(progress = 0f, page = lastInPrevStory + 1, isSwipe = true))
                    onUpdateCurrentState(lastInPrevStory + 1)
                    onStoryShown(pagerItems[currentPage].storyId)
                } else {
                    // Swiping right on the last story marks it shown and closes the stories.
                    onStoryShown(pagerItems[currentPage].storyId)
                    onStoriesClosed()
                }
            }
        }
    }

    private fun onSwitchStory(
        left: Boolean,
        currentPage: Int,
        currentStory: StoryItem,
        isNeedToSnap: Boolean = true
    ) {
        if (left) onSwitchToLeft(currentPage, currentStory)
        else onSwitchToRight(currentPage, currentStory.pagesCount, isNeedToSnap)
    }

    private fun onSwitchToLeft(currentPage: Int, currentStory: StoryItem) {
        launchJob {
            // check reset previous story
            if (pagerItems[currentPage].index == 0 && currentPage != 0) {
                // Going back from a story's first page lands on the previous story's last page,
                // scaled by that story's pagesCount. This needs storiesList positions to match
                // storyIndex.
                emitPageChange(
                    pagerPage = currentPage - 1,
                    bannersSize = storiesList[currentStory.storyIndex - 1].pagesCount,
                    isSwipe = pagerItems[currentPage].storyId != pagerItems[currentPage - 1].storyId
                )
            } else if (pagerItems[currentPage].index > 0) {
                // Within a story, step back one page with no story change.
                emitPageChange(
                    pagerPage = currentPage - 1,
                    bannersSize = currentStory.pagesCount,
                    isSwipe = false
                )
            } else {
                // Only the very first page is left, so it restarts from zero.
                onSnapTo(PageChange(progress = 0f, page = 0, isSwipe = false))
                onUpdateCurrentState(0)
            }
        }
    }

    private fun onSwitchToRight(currentPage: Int, pagesCount: Int, isNeedToSnap: Boolean) {
        launchJob {
            val currentStory = pagerItems[currentPage]
            // Closing happens only on the last page of the last story in the pager.
            if (currentStory.last && isCurrentPage(currentStory)) {
                onStoryShown(currentStory.storyId)
                onStoriesClosed()
            } else {
                // Leaving a story's last page counts as a swipe into the next story. When
                // isNeedToSnap is false, the progress sent is null.
                emitPageChange(
                    pagerPage = currentPage + 1,
                    bannersSize = pagesCount,
                    isNeedToSnap = isNeedToSnap,
                    isSwipe = currentStory.last
                )
                onStoryShown(currentStory.storyId)
            }
        }
    }

    fun onTap(currentStory: StoryItem?, currentPage: Int, left: Boolean, isStoryTap: Boolean) {
        // Null stories are ignored, and swipes do nothing when the only story is the first.
        if (currentStory == null || (!isStoryTap && currentStory.storyIndex == 0 && storiesList.size == 1)) return
        // Every accepted tap pauses first. Story taps step one page, and other taps swipe between
        // stories.
        onPauseChange(true)

        if (isStoryTap) onSwitchStory(left, currentPage, currentStory)
        else onSwipe(left, currentPage, currentStory)
    }

    fun onUpdateProgress(currentStory: StoryItem, currentPage: Int, progress: Float, pause: Boolean) {
        launchJob {
            // Truncating progress times pagesCount gives the page the bar has reached: 4 pages at
            // progress 0.52 gives 2.
            val newIndex = (progress / progressStep(currentStory.pagesCount)).toInt()
            // Advance only once the bar passes the current page's index and playback is not
            // paused. onSwitchToRight then starts its own job, which replaces this one.
            if (newIndex > pagerItems[currentPage].index && !pause) {
                onSwitchToRight(currentPage, currentStory.pagesCount, false)
            }
        }
    }
}
