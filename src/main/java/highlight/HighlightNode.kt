package highlight

import org.commonmark.node.CustomNode as g_2

/**
 * The literal passed in is kept but never read by this class.
 */
class HighlightNode(private val textLiteral: String) : g_2() {
    companion object
}
