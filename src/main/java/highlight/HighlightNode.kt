/*
 * A commonmark custom node that keeps a private text literal given at construction.
 */
package highlight

import org.commonmark.node.CustomNode

class HighlightNode(private val textLiteral: String) : CustomNode() {
    companion object
}
