/*
 * Defines the byte range used for alpha checks and an Int-to-Color shortcut.
 */
package ui.color

val byteRange = 0..0xFF
private val fullAlpha = byteRange.last.toFloat()


fun Int.color() = Color(this)
