/*
 * Searches a semantics tree depth-first for vertically scrollable nodes and reports each one with
 * its root bounds, coordinates and nesting depth. Each candidate found is then searched again by
 * recursion.
 */
package ui.semantics.scroll

import androidx.compose.runtime.collection.mutableVectorOf
import bounds.toScrollBounds
import debug.ComposeDebug
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import semantics.isFake

private fun SemanticsNode.unmergedChildren(): List<SemanticsNode> = getChildren(
    mergingEnabled = false,
    includeReplacedSemantics = false,
    includeFakeNodes = false
)

fun SemanticsNode.scrollCaptureScrollByAction() = config.getOrNull(SemanticsActions.ScrollBy)

/**
 * Both a ScrollBy action and a vertical range with a max above zero are required, so content that
 * fits with a max of 0 does not count.
 */
private fun SemanticsNode.canScrollVertically(): Boolean = scrollCaptureScrollByAction() != null
        && config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.maxValue() > 0f } == true

internal object ScrollCandidates {
    fun findScrollableNodes(fromNode: SemanticsNode, depth: Int = 0, onCandidate: (ScrollCandidate) -> Unit) {
        val stack = mutableVectorOf<SemanticsNode>()
        stack.addAll(fromNode.unmergedChildren())
        while (stack.isNotEmpty()) {
            // Taking the last entry makes the walk depth-first and visits children from last to
            // first.
            val node = stack.removeAt(stack.size - 1)
            // Fake, hidden and empty-bounds nodes are skipped along with their whole subtree,
            // because their children are never pushed.
            if (node.isFake || node.config.contains(SemanticsProperties.Hidden)) continue
            val coordinates = node.coordinator?.layoutCoordinates ?: ComposeDebug.error("Expected semantics node to have a coordinator.")
            val bounds = coordinates.boundsInRoot().toScrollBounds()
            if (bounds.isEmpty) continue

            // Nodes that cannot scroll vertically are not candidates, but their children may be
            if (!node.canScrollVertically()) {
                stack.addAll(node.unmergedChildren())
                continue
            }
            // Depth counts only scrollable ancestors: starting from depth 0, a top-level scroller
            // gets 1 and a scroller inside it gets 2.
            val childDepth = depth + 1
            onCandidate(ScrollCandidate(node, childDepth, bounds, coordinates))
            // The candidate's children are searched here instead of being pushed, so they receive
            // the deeper depth.
            findScrollableNodes(node, childDepth, onCandidate)
        }
    }
}
