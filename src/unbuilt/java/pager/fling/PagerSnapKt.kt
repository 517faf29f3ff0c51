package pager.fling

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerLayoutInfo
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.mainAxisViewportSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Creates a [PagerFlingBehavior] with its snapping offset
 * calculated by [selectSnapOffset].
 *
 * @param pagerState The state object of the pager
 * @param pagerSnapDistance Picks the target page a decay may land on
 * @param selectSnapOffset The lambda to calculate the offset to snap to from the incoming
 * velocity, lower bound and upper bound.
 */
fun snapFlingBehavior(
    pagerState: PagerState,
    pagerSnapDistance: PagerSnapDistance,
    selectSnapOffset: (Float, Float, Float) -> Float
): PagerFlingBehavior {
    // layoutInfo is read through a getter, so every access sees the current layout.
    return object : PagerFlingBehavior {
        val layoutInfo: PagerLayoutInfo
            get() = pagerState.layoutInfo

        /**
         * lowerBound is the closest non-positive snap offset among the visible pages, and
         * upperBound is the closest non-negative one. For example, offsets -300, 40 and 500 give
         * -300 and 40. A page at exactly 0 sets both bounds to 0.
         */
        private fun snapOffsets(snapPosition: SnapPosition, velocity: Float): Pair<Float, Float> {
            var lowerBound = Float.NEGATIVE_INFINITY
            var upperBound = Float.POSITIVE_INFINITY
            for (page in layoutInfo.visiblePagesInfo) {
                val itemOffset = snapPositionOffset(
                    mainAxisViewportSize = layoutInfo.mainAxisViewportSize,
                    beforeContentPadding = layoutInfo.beforeContentPadding,
                    afterContentPadding = layoutInfo.afterContentPadding,
                    pageSize = layoutInfo.pageSize,
                    pageOffset = page.offset,
                    pageIndex = page.index,
                    snapPosition = snapPosition,
                    pageCount = pagerState.pageCount
                )
                if (itemOffset <= 0 && itemOffset > lowerBound) {
                    lowerBound = itemOffset.toFloat()
                }
                if (itemOffset >= 0 && itemOffset < upperBound) {
                    upperBound = itemOffset.toFloat()
                }
            }

            // if lowerBound is NEGATIVE_INFINITY, then use upperBound
            // if upperBound is POSITIVE_INFINITY, then use lowerBound
            if (lowerBound == Float.NEGATIVE_INFINITY) lowerBound = upperBound
            if (upperBound == Float.POSITIVE_INFINITY) upperBound = lowerBound

            // When the pager can't scroll further in a direction, the bound on that side becomes 0
            if (!pagerState.canScrollForward) {
                if (isFlingForward(pagerState, velocity)) {
                    upperBound = 0f
                    lowerBound = upperBound
                } else {
                    upperBound = 0f
                }
            }
            // At the start, a backward fling pins both bounds to 0.
            if (!pagerState.canScrollBackward) {
                if (isFlingForward(pagerState, velocity)) {
                    lowerBound = 0f
                } else {
                    upperBound = 0f
                    lowerBound = upperBound
                }
            }

            return lowerBound to upperBound
        }

        override fun performFling(initialVelocity: Float): Float {
            val (lowerBound, upperBound) = snapOffsets(pagerState.layoutInfo.snapPosition, initialVelocity)

            val finalOffset = selectSnapOffset(initialVelocity, lowerBound, upperBound)

            // selectSnapOffset must return one of the two bounds or 0. Any other value throws
            // IllegalStateException.
            check(
                finalOffset == lowerBound ||
                    finalOffset == upperBound ||
                    finalOffset == 0f
            ) {
                "Final Snapping Offset Should Be one of $lowerBound," +
                    " $upperBound or 0.0"
            }

            // Infinite bounds pass the check when no page is visible. They are turned into 0 here.
            return if (finalOffset.isFinite()) finalOffset else 0f
        }

        fun Float.isFinite(): Boolean {
            return this != Float.POSITIVE_INFINITY && this != Float.NEGATIVE_INFINITY
        }

        override fun calculateDecayOffset(velocity: Float, decayOffset: Float): Float {
            val pageSpacing = pagerState.pageSize + pagerState.pageSpacing
            // Returning 0 here avoids dividing by zero when page size and spacing sum to 0.
            if (pageSpacing == 0) return 0f

            val sign = velocity.sign
            val startingPage =
                if (sign < 0) pagerState.currentPage + 1
                else pagerState.currentPage

            // Approximate number of pages the decay spans from the starting page
            val decaySpanInPages = (decayOffset / pageSpacing).toInt()
            // The landing page is clamped to 0..pageCount.
            val landingPage = (startingPage + decaySpanInPages).coerceIn(0, pagerState.pageCount)

            // Target page allowed by the snap distance for the given velocity.
            val decayPages = pagerSnapDistance.calculateTargetPage(
                startingPage,
                landingPage,
                velocity,
                pagerState.pageSize,
                pagerState.pageSpacing
            )
            val spanInPages = abs(decayPages.coerceIn(0,pagerState.pageCount)  - startingPage)
            // One page is subtracted from the span. A span of 3 with spacing 1000 gives 2000 times
            // the sign. A span of 0 or 1 gives 0f.
            val offset = ((spanInPages * pageSpacing) - pageSpacing)
                .coerceAtLeast(0)
            return if (offset == 0) 0f else offset * sign
        }
    }
}

internal fun calculateSnapOffset(
    state: PagerState,
    layoutDirection: LayoutDirection,
    snapPositionalThreshold: Float,
    velocity: Float,
    lowerBound: Float,
    upperBound: Float
): Float {
    val minValue = lowerBound.absoluteValue
    val maxValue = upperBound.absoluteValue
    val isForward = isFlingForward(state, velocity)
    val isVertical = state.layoutInfo.orientation == Orientation.Vertical
    val isLtr = layoutDirection == LayoutDirection.Ltr
    // For horizontal scrolling in Rtl, reverse the forward and backward direction
    val flingForward = if (!isVertical && !isLtr) !isForward else isForward
    val pageSize = state.layoutInfo.pageSize
    // The distance is measured in pages. positionWithinPage keeps the sign, so 1.3 gives 0.3 and
    // -1.3 gives -0.3.
    val distance = if (pageSize == 0) 0f else getCurrentOffset(state) / pageSize
    val positionWithinPage = distance - distance.toInt()
    val direction = state.density.flingDirection(velocity)
    // Only a neutral velocity uses the position and the Rtl-adjusted direction. Forward and
    // backward velocities pick upperBound or lowerBound directly.
    return when {
        direction == FlingDirection.neutral -> { // Velocity is insufficient
            when {
                // The position within the page has passed the positional threshold.
                positionWithinPage.absoluteValue > snapPositionalThreshold -> {
                    if (flingForward) upperBound else lowerBound
                }

                // The drag has covered at least the current page offset fraction.
                distance.absoluteValue >= state.currentPageOffsetFraction.absoluteValue -> {
                    if (flingForward) lowerBound else upperBound
                }

                // Otherwise snap to the closer bound.
                else -> {
                    if (minValue < maxValue) lowerBound else upperBound
                }
            }
        }
        direction == FlingDirection.forward -> { // Forward fling
            upperBound
        }
        direction == FlingDirection.backward -> { // Backward fling
            lowerBound
        }
        else -> {
            // flingDirection returns only the three constants, so this branch is just the required
            // fallback.
            0f
        }
    }
}

/**
 * Returns the drag delta of the pager along its orientation.
 */
private fun getCurrentOffset(state: PagerState) =
    if (state.layoutInfo.orientation == Orientation.Horizontal) {
        state.upDownDifference.x
    } else {
        state.upDownDifference.y
    }

/**
 * The sign comes from -velocity or from the drag delta, depending on Y(). reverseLayout flips the
 * result. A value of exactly 0 counts as forward only in a non-reversed layout.
 */
private fun isFlingForward(
    state: PagerState,
    velocity: Float
): Boolean {
    val isReversedLayout = state.layoutInfo.reverseLayout
    val isScrollingForward = (if (state.Y()) -velocity else getCurrentOffset(state)) > 0f
    return isScrollingForward && isReversedLayout ||
        !isScrollingForward && !isReversedLayout
}
