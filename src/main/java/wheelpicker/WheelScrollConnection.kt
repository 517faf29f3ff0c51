/*
 * Connects nested scrolling to a WheelPickerState. After each scroll, the selected index moves to
 * the item nearest the viewport start. Before each fling, the velocity becomes an item count and
 * the wheel animates by that many items.
 */
package wheelpicker

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class WheelScrollConnection(
    private val wheelState: WheelPickerState,
) : NestedScrollConnection {
    /**
     * Passed to calculateFlingItemCount on every fling; it stays 0 until setPendingIndex is
     * called.
     */
    private var pendingIndex = 0

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return super.onPreScroll(available, source)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        wheelState.snapToNearestItem()
        return super.onPostScroll(consumed, available, source)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return super.onPostFling(consumed, available)
    }

    fun setPendingIndex(index: Int) {
        pendingIndex = index
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val index = wheelState.currentIndex
        if (index >= 0) {
            // The target is the current index minus the count, and animateScrollToIndex clamps a
            // negative target to 0.
            val deltaCount = available.calculateFlingItemCount(pendingIndex, exponentialDecay(frictionMultiplier = 2f))
            wheelState.animateScrollToIndex(index - deltaCount)
        }
        // Reporting the whole velocity as consumed leaves nothing for the list's own fling, so the
        // animation above is the only fling motion.
        return available
    }
}
