/*
 * Private singleton that returns its Boolean argument unchanged, usable as a (Boolean) -> Boolean
 * value.
 */
package ui.animation

private object BooleanBoxerB : (Boolean) -> Boolean {
    override fun invoke(p: Boolean): Boolean {
        return p
    }
}
