package highlight

import pq.a_2
import yq.d_2

/**
 * The constructor is private, so instances come only from create().
 */
class HighlightParserPlugin private constructor() : d_2.c_2, a_2 {
    // Registers the "==" delimiter processor on the parser builder
    override fun a(parserBuilder: d_2.b_2) {
        // Two '=' characters on each side are needed, as in ==text==.
        parserBuilder.h(
            HighlightDelimiterProcessor('=', '=', 2)
        )
    }

    companion object{
        fun create(): a_2 {
            return HighlightParserPlugin()
        }
    }
}
