/*
 * Wraps an Int as an inline value type with two named modes, Touch (1) and Keyboard (2).
 */
package input.mode

@JvmInline
value class InputMode(val value: Int) {
    companion object {
        val Touch = InputMode(1)
        val Keyboard = InputMode(2)
    }

    /**
     * Any value other than 1 or 2 prints as "Error".
     */
    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }
}
