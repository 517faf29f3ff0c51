/*
 * Settles a RecyclerView on the item whose center is nearest the container's center. For a
 * LinearLayoutManager, a fully visible first or last item takes priority. findSnapView chooses the
 * view, and calculateDistanceToFinalSnap turns it into a pixel offset on each axis. For a fling,
 * findTargetSnapPosition turns velocity into a count of items, using the average child extent, and
 * adds it to the current snap position. The two OrientationHelper fields are built lazily and
 * reused until a different layout manager is passed in.
 */
package app.helpers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CenterSnapHelper : SnapHelper() {

    /**
     * Cached per axis so repeated snap calls reuse one helper; each getter rebuilds its helper
     * when the layout manager changes.
     */
    private var horizontalHelper: OrientationHelper? = null
    private var verticalHelper: OrientationHelper? = null

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // Identity comparison (!==) means attaching this snap helper to a different layout manager
        // replaces the helper, so measurements never come from a detached manager.
        if (verticalHelper == null || verticalHelper!!.layoutManager !== layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null || horizontalHelper!!.layoutManager !== layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    /**
     * Returns [dx, dy] in pixels that the RecyclerView must scroll to center targetView; an axis
     * the manager cannot scroll gets 0. A positive value means the child's center lies past the
     * container's center.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
    ): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }

        return out
    }

    private fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper,
    ): Int {

        // Uses decorated bounds, so item decorations and margins count toward the child's center;
        // e.g. decorated start 100 and measurement 200 give 200.
        val childCenter =
            (helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2))

        // With clipToPadding the midpoint of the padded area is used, e.g. startAfterPadding 16
        // and totalSpace 1000 give 516; otherwise half the full end.
        val containerCenter = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }

        // E.g. child center 200 against container center 516 gives -316, so the list scrolls 316
        // px back.
        return childCenter - containerCenter
    }

    /**
     * Vertical is checked first, so a manager that scrolls both ways picks its snap view by
     * vertical distance only.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager.canScrollVertically()) {
            findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        } else {
            null
        }
    }

    /**
     * Returns the edge item when it is fully visible, otherwise the attached child whose decorated
     * center is closest to the container center; null when nothing is attached.
     */
    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
    ): View? {

        // Snap to the edge item when the first or last item is fully visible
        if (layoutManager is LinearLayoutManager) {
            val firstPos = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastPos = layoutManager.findLastCompletelyVisibleItemPosition()
            // The first-item check wins, so when every item fits on screen the first item is the
            // snap target.
            if (firstPos == 0) {
                return layoutManager.getChildAt(0)
            } else if (lastPos == layoutManager.getItemCount() - 1) {
                return layoutManager.findViewByPosition(layoutManager.getItemCount() - 1)
            }
        }

        // Reached when no edge item is fully visible or the manager is not a LinearLayoutManager.
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestView: View? = null

        val center = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        // Starting at Int.MAX_VALUE lets the first child become the initial candidate; the strict
        // < keeps the lower child index on ties.
        var absClosest = Int.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childCenter =
                helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2)
            // E.g. centers 300 and 700 against 516 give distances 216 and 184, so the second child
            // wins.
            val absDistance = abs(childCenter - center)

            if (absDistance < absClosest) {
                absClosest = absDistance
                closestView = child
            }
        }
        return closestView
    }

    /**
     * Maps a fling to an adapter position: the current snap view's position plus the items the
     * fling would travel, clamped to [0, itemCount-1]. NO_POSITION declines to handle the fling.
     */
    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int,
    ): Int {

        // computeScrollVectorForPosition is only available through ScrollVectorProvider.
        if (layoutManager !is ScrollVectorProvider) {
            return RecyclerView.NO_POSITION
        }

        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        val currentView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION

        val currentPosition = layoutManager.getPosition(currentView)

        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION
        }

        // The vector toward the last item gives the layout direction; a negative component means
        // positions grow toward lower coordinates, so the item delta's sign is flipped.
        val vectorForEnd = (layoutManager).computeScrollVectorForPosition(itemCount - 1)
        if (vectorForEnd == null) {
            return RecyclerView.NO_POSITION
        }

        // When both axes scroll, the vertical result overwrites the horizontal one.
        var deltaPosition = 0

        if (layoutManager.canScrollHorizontally()) {
            val helper = getHorizontalHelper(layoutManager)
            val distance = (calculateScrollDistance(layoutManager, helper, velocityX, 0))

            if (vectorForEnd.x < 0) {
                deltaPosition = -distance
            } else {
                deltaPosition = distance
            }
        }

        if (layoutManager.canScrollVertically()) {
            val helper = getVerticalHelper(layoutManager)
            val distance = (calculateScrollDistance(layoutManager, helper, 0, velocityY))
            if (vectorForEnd.y < 0) {
                deltaPosition = -distance
            } else {
                deltaPosition = distance
            }
        }

        // Zero means the fling rounds to less than one item, so the snap is left to the normal
        // settle path.
        if (deltaPosition == 0) {
            return RecyclerView.NO_POSITION
        }

        // Clamp the target position to the adapter range
        val position = currentPosition + deltaPosition

        // E.g. current 3 with delta -5 gives -2, clamped to 0; current 8 with delta 4 and 10 items
        // gives 12, clamped to 9.
        return if (position < 0) {
            0
        } else if (position >= itemCount) {
            itemCount - 1
        } else {
            position
        }
    }

    /**
     * Turns the estimated fling distance into a whole number of items. E.g. 1500 px with 300 px
     * per child gives 5; 140 px gives 0.47, which rounds to 0.
     */
    private fun calculateScrollDistance(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
        velocityX: Int,
        velocityY: Int,
    ): Int {
        // The this-qualified two-argument call reaches the inherited SnapHelper overload, which
        // returns projected fling distances [x, y] in pixels.
        val outDist = this.calculateScrollDistance(velocityX, velocityY)
        // Holds a pixel distance, not a speed; the axis with the larger magnitude is kept.
        val velocity = if (abs(outDist[0]) > abs(outDist[1])) outDist[0] else outDist[1]

        val avgSize = computeDistancePerChild(layoutManager, helper)
        if (avgSize <= 0) {
            return 0
        }
        return (velocity / avgSize).roundToInt()
    }

    /**
     * Average pixel extent per adapter position, spanning the attached views with the lowest and
     * highest positions. E.g. position 4 starting at 0 and position 7 ending at 800 give 800 / 4 =
     * 200. Returns 1f when nothing can be measured, so the caller never divides by zero.
     */
    private fun computeDistancePerChild(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
    ): Float {
        var minPosView: View? = null
        var maxPosView: View? = null
        var minPos = Int.MAX_VALUE
        var maxPos = Int.MIN_VALUE
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return 1f
        }

        for (i in 0..<childCount) {
            val child = layoutManager.getChildAt(i)
            val pos = layoutManager.getPosition(child!!)
            // Children without an adapter position are left out of the min/max search.
            if (pos == RecyclerView.NO_POSITION) {
                continue
            }
            if (pos < minPos) {
                minPos = pos
                minPosView = child
            }
            if (pos > maxPos) {
                maxPos = pos
                maxPosView = child
            }
        }
        if (minPosView == null || maxPosView == null) {
            return 1f
        }
        // min/max covers layouts where the lowest position sits at the far end.
        val start = min(
            helper.getDecoratedStart(minPosView),
            helper.getDecoratedStart(maxPosView),
        )
        val end = max(
            helper.getDecoratedEnd(minPosView),
            helper.getDecoratedEnd(maxPosView),
        )
        val distance = end - start
        if (distance == 0) {
            return 1f
        }
        // +1 counts both end positions, so four views from 4 to 7 share the span.
        return 1f * distance / ((maxPos - minPos) + 1)
    }

    companion object
}
