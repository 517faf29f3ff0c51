package highlight

import ar.a_2
import ar.b_2
import xq.z_2

class HighlightDelimiterProcessor(
    private val openingCharacter: Char,
    private val closingCharacter: Char,
    private val minLength: Int
) : a_2 {

    // Opening character
    override fun c() = openingCharacter

    // Closing character
    override fun a() = closingCharacter

    // Minimum delimiter length
    override fun b() = minLength

    // Wraps the nodes between the delimiters into a highlight node
    override fun d(opener: z_2, closer: z_2, delimiterCount: Int) {
        // The opener's text becomes the node's literal, so it carries the delimiter characters.
        val emphasis = HighlightNode(opener.m())
        var tmp = opener.e()
        // Every sibling up to the closer is moved under the new node; a null ends the walk if the
        // closer is never reached.
        while (tmp != null && tmp !== closer) {
            // The next sibling is read before moving, since moving the node changes its links.
            val next = tmp.e()
            emphasis.b(tmp)
            tmp = next
        }
        opener.h(emphasis)
    }

    // Number of delimiter characters to use
    override fun e(opener: b_2, closer: b_2): Int {
        // Only exactly minLength characters are consumed, so "===" with a minimum of 2 uses two
        // and leaves one as text.
        return if (
            opener.length() >= minLength
            && closer.length() >= minLength
        ) {
            minLength
        } else {
            // Zero means this pair is not taken as a highlight.
            0
        }
    }
}
