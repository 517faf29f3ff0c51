/*
 * Wraps a literal string so it can serve as a TextSpec.
 */
package app.payment

data class Text(
    @JvmField val text: String,
) : TextSpec
