/*
 * The styles a TextPart can carry: regular, bold or link.
 */
package app.syrovel.ui

enum class TextPartStyle {
    REGULAR,
    BOLD,
    LINK
}
