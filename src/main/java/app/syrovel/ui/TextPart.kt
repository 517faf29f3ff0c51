/*
 * One styled run of text, with an optional link target.
 */
package app.syrovel.ui

data class TextPart(
    val style: TextPartStyle,
    val text: String,
    val link: String?
)
