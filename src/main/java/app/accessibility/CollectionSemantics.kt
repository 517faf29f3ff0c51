/*
 * Builds Android accessibility collection info and collection-item info from Compose semantics
 * nodes. applyCollectionInfo runs on a container. It copies an explicit CollectionInfo. If there
 * is none and the node is a selectable group, it counts the children that carry Selected and
 * reports them as one row or one column. applyCollectionItemInfo does the same for each child. It
 * finds the item's index among its parent's Selected children by comparing placeOrder. Both use
 * hasUniformSpacing on the same children, so a container and its items agree on orientation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.accessibility

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.util.fastForEach
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.math.abs

/**
 * Adds collection and collection item information to semantic nodes.
 *
 * Since semantic nodes don't contain information on whether the items are laid out
 * in a row or a column, the summed horizontal and vertical distances between
 * neighbouring items are compared.
 */
object CollectionSemantics {

    // True when the items are spread further horizontally than vertically.
    private fun hasUniformSpacing(items: List<SemanticsNode>): Boolean {
        // With fewer than two items there are no pairs to sum, and reduce would throw on an empty
        // list, so this case is treated as a row.
        if (items.size < 2) {
            return true
        }
        // Sums the absolute centre-to-centre distances of each neighbouring pair in list order.
        // For example, centres at (0,0), (100,5) and (200,0) give x=200 and y=10, which is a row.
        val offsets: Offset = items
            .zipWithNext { a, b ->
                Offset(abs(a.boundsInRoot.center.x - b.boundsInRoot.center.x), abs(a.boundsInRoot.center.y - b.boundsInRoot.center.y))
            }
            .reduce { acc, addon ->
                acc + addon
            }
        // The comparison is strict, so a tie, such as all centres being equal, counts as a column.
        return offsets.y < offsets.x
    }

    /**
     * Checks the same two properties that applyCollectionInfo reads.
     */
    fun hasScrollAction(node: SemanticsNode): Boolean {
        return node.config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
                node.config.getOrNull(SemanticsProperties.SelectableGroup) != null
    }

    /**
     * A negative row or column count makes this true. applyCollectionItemInfo then skips its
     * spacing-based fallback.
     */
    private fun CollectionInfo.isLazyCollection(): Boolean {
        return rowCount < 0 ||
                columnCount < 0
    }

    fun applyCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
        val collectionInfo = node.config.getOrNull(SemanticsProperties.CollectionInfo)
        if (collectionInfo != null) {
            info.setCollectionInfo(collectionInfo.toCollectionInfo())
        } else {
            val selectableItems = mutableListOf<SemanticsNode>()
            // Only direct children count, and only whether the Selected key is present, not its
            // value. With no such children, no collection info is set.
            if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
                node.children.fastForEach { child ->
                    if (SemanticsProperties.Selected in child.config) {
                        selectableItems.add(child)
                    }
                }
            }
            if (selectableItems.isNotEmpty()) {
                // A row gives 1 row by n columns, and anything else gives n rows by 1 column. For
                // example, three side-by-side chips give 1×3.
                val isRow = hasUniformSpacing(selectableItems)
                info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                    if (isRow) 1 else selectableItems.size,
                    if (isRow) selectableItems.size else 1,
                    false,
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_NONE
                ))
            }
        }
    }

    fun applyCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
        val collectionItemInfo = node.config.getOrNull(SemanticsProperties.CollectionItemInfo)
        if (collectionItemInfo != null) {
            info.setCollectionItemInfo(collectionItemInfo.toCollectionItemInfo(node))
        }
        // The fallback runs only when the parent is a selectable group, the parent has no lazy
        // CollectionInfo, and this node has Selected. Because it runs after the explicit item
        // info, it replaces that info when both apply.
        val collectionNode = node.parent
        if (collectionNode != null &&
            collectionNode.config.getOrNull(SemanticsProperties.SelectableGroup) != null &&
            collectionNode.config.getOrNull(SemanticsProperties.CollectionInfo)?.isLazyCollection() != true &&
            node.config.contains(SemanticsProperties.Selected)
        ) {
            val selectableItems = mutableListOf<SemanticsNode>()
            // Counts the Selected siblings placed before this node, which gives its zero-based
            // index. The node never counts itself. For example, siblings at placeOrder 0, 1 and 2
            // with this node at 2 give 2.
            var selectedLevel = 0
            collectionNode.children.fastForEach { child ->
                if (child.config.contains(SemanticsProperties.Selected)) {
                    selectableItems.add(child)
                    if (child.layoutNode.placeOrder < node.layoutNode.placeOrder) {
                        selectedLevel++
                    }
                }
            }
            if (selectableItems.isNotEmpty()) {
                // In a row the index goes into the column and the row is 0; otherwise the reverse.
                // This matches the 1×n or n×1 shape set on the container.
                val isOrdered = hasUniformSpacing(selectableItems)
                val itemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                    if (isOrdered) 0 else selectedLevel,
                    1,
                    if (isOrdered) selectedLevel else 0,
                    1,
                    false,
                    node.config.getOrElse(SemanticsProperties.Selected) { false }
                )
                if (itemInfo != null) {
                    info.setCollectionItemInfo(itemInfo)
                }
            }
        }
    }

    /**
     * Passes Compose's row and column counts through unchanged, as a non-hierarchical collection
     * with no selection mode.
     */
    private fun CollectionInfo.toCollectionInfo() =
        AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
            rowCount,
            columnCount,
            false,
            AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_NONE
        )

    private fun CollectionItemInfo.toCollectionItemInfo(itemNode: SemanticsNode) =
        AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
            rowIndex,
            rowSpan,
            columnIndex,
            columnSpan,
            false,
            itemNode.config.getOrElse(SemanticsProperties.Selected) { false }
        )
}
