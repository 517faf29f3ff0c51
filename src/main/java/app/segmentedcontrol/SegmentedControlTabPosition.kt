package app.segmentedcontrol

import androidx.compose.ui.unit.Dp

class SegmentedControlTabPosition(
    /**
     * Distance from the left edge of the segmented control to the left edge
     * of this tab.
     */
    val leftEdgeOffset: Dp,

    /**
     * Width of this tab.
     */
    val width: Dp
) {

    /**
     * Distance from the left edge of the segmented control to the right edge
     * of this tab.
     */
    private val rightEdge: Dp = leftEdgeOffset + width

    /**
     * Equality uses only the offset and width; the right edge is derived from them, so leaving it
     * out loses nothing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentedControlTabPosition) return false

        if (leftEdgeOffset != other.leftEdgeOffset) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields as equals with the usual multiplier 31, so equal positions
        // hash alike.
        return leftEdgeOffset.hashCode() * 31 + width.hashCode()
    }

    override fun toString(): String {
        return "SegmentedControlTabPosition(leftEdgeOffset=$leftEdgeOffset, width=$width)"
    }
}
