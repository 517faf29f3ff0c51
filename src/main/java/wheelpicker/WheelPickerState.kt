package wheelpicker

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableIntStateOf
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A state holder for wheel picker composables.
 *
 * Manages the internal scrolling state of a wheel picker component.
 * Use [yy.rememberWheelPickerState] to create an instance.
 *
 * @param initialIndex The initial selected index (0-based).
 * @param itemCount The total item count.
 */
class WheelPickerState(
    initialIndex: Int,
    itemCount: Int,
) {
    /**
     * The LazyListState managing the scrollable list content.
     */
    val lazyListState = LazyListState(
        firstVisibleItemIndex = initialIndex,
    )

    /**
     * The current item count.
     */
    private val itemCount: Int
        get() = _itemCount.intValue

    private val _itemCount = mutableIntStateOf(itemCount)
    internal val firstVisibleIndex: Int
        get() = _firstVisibleIndex.intValue
    private val _firstVisibleIndex = mutableIntStateOf(initialIndex)
    private val targetIndex: Int
        get() = _targetIndex.intValue
    private val _targetIndex = mutableIntStateOf(initialIndex)
    /**
     * Only a non-zero start index needs a pending scroll; index 0 is the list's start.
     */
    private var pendingScroll: PendingScroll? =
        if (initialIndex > 0) PendingScroll(initialIndex) else null

    /**
     * The index of the item currently centered in the viewport.
     */
    val currentIndex: Int
        get() = targetIndex

    /**
     * Picks the visible item whose offset is closest to the viewport start; on a tie the earliest
     * in the visible list wins.
     */
    private fun findNearestItemIndex(): Int {
        val layoutInfo = lazyListState.layoutInfo
        val viewportC = layoutInfo.viewportStartOffset
        return layoutInfo.visibleItemsInfo
            .minByOrNull { abs(it.offset - viewportC) }
            ?.index ?: -1
    }

    private fun setFirstVisibleIndex(index: Int) {
        _firstVisibleIndex.intValue = index
    }

    private fun setTargetIndex(index: Int) {
        _targetIndex.intValue = index
    }

    private data class PendingScroll(
        val index: Int,
        var continuation: CancellableContinuation<Unit>? = null,
    )

    /**
     * Animates the wheel scroll to the specified item index.
     *
     * @param index The target item index (0-based).
     */
    suspend fun animateScrollToIndex(index: Int) {
        processScrollToIndex(index) { lazyListState.animateScrollToItem(it) }
    }

    private suspend fun processScrollToIndex(index: Int, scrollAction: suspend (Int) -> Unit) {
        // Negative targets become 0, so a fling past the top lands on the first item; there is no
        // upper clamp here.
        val normalizedIndex = index.coerceAtLeast(0)
        // With no items the request is stored and the caller suspends until processPendingScroll
        // resumes it; cancelling the caller ends the wait.
        if (itemCount == 0) {
            pendingScroll = PendingScroll(normalizedIndex)
            suspendCancellableCoroutine {
                pendingScroll?.continuation = it
            }
        }
        scrollAction(normalizedIndex)
        snapToNearestItem()
    }

    /**
     * Processes a pending scroll request, if any, by scrolling to the first visible index
     * and resuming the waiting caller; otherwise snaps to the nearest item.
     *
     * @see yy.rememberWheelPickerState
     */
    internal suspend fun processPendingScroll() {
        val action = pendingScroll
        if (action == null) {
            snapToNearestItem()
            return
        }

        // Cleared before scrolling so a second call cannot resume the same continuation again,
        // which would throw.
        pendingScroll = null
        // Scrolls to firstVisibleIndex, not the stored request index.
        lazyListState.scrollToItem(firstVisibleIndex)
        // With no waiting caller, as for the request made at construction, the selection is
        // re-derived instead.
        action.continuation?.resume(Unit)
            ?: snapToNearestItem()
    }

    /**
     * Updates the selected index to the item nearest to the viewport start.
     */
    fun snapToNearestItem() {
        // The nearest index is -1 when nothing is visible, so it becomes 0. The target is set
        // first, so currentIndex updates even when firstVisibleIndex already matches.
        val nearestIndex = findNearestItemIndex().coerceAtLeast(0).also(::setTargetIndex)
        if (firstVisibleIndex != nearestIndex) {
            setFirstVisibleIndex(nearestIndex)
            setTargetIndex(nearestIndex)
        }
    }
}
