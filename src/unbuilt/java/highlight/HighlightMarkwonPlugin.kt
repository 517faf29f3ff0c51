/*
 * Adds highlighting to Markwon: the parser gets the plugin that registers the "==" delimiter
 * processor, and HighlightNode gets a spans entry and a visitor.
 */
package highlight

import lj.a_2
import lj.j_2
import lj.l_2
import nj.c_2
import yq.d_2

class HighlightMarkwonPlugin : a_2() {
    override fun configureParser(builder: d_2.b_2) {
        builder.i(
            listOf(
                HighlightParserPlugin.create()
            )
        )
    }

    override fun configureSpansFactory(builder: j_2.a_2) {
        builder.a(
            HighlightNode::class.java, c_2()
        )
    }

    override fun configureVisitor(builder: l_2.b_2) {
        // Surrounds the highlighted text with non-breaking spaces
        builder.a(HighlightNode::class.java) { context, node ->
            val length: Int = context.length()
            // The start length was read before this space was appended, so the offset passed at
            // the end counts the leading space as part of the node.
            context.builder().append('\u00A0')
            context.c(node)
            context.builder().append('\u00A0')
            context.z(node, length)
        }
    }
}
