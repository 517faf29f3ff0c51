/*
 * Identity function on Boolean, held as a private singleton usable wherever a (Boolean) -> Boolean
 * is expected.
 */
package ui.animation

private object BooleanBoxerA : (Boolean) -> Boolean {
    override fun invoke(p: Boolean): Boolean {
        return p
    }
}
