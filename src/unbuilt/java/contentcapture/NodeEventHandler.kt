package contentcapture

import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.semantics.SemanticsNode

// Handles only nodes whose id is not among the copied node's children.
internal class NodeEventHandler(
    private val nodeCopy: SemanticsNodeCopy,
    private val addon: Addon
) : (Int, SemanticsNode) -> Unit {

    override fun invoke(id: Int, node: SemanticsNode) {
        // The check uses node.id, while the listener receives the separate id argument.
        if (!nodeCopy.children.contains(node.id)) {
            addon.onNodeAdded(id, node)
            // Runs after the add, so the change notice covers the newly added node.
            addon.notifyNodesChanged()
        }
    }
}
