/*
 * Pairs a button label with a color passed as an Int.
 */
package carlocation3

data class ButtonState(val title: String, val color: Int)
