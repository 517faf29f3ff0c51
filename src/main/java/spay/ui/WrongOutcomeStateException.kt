/*
 * Defines an IllegalStateException that carries an unexpected outcome state as a string.
 */
package spay.ui

internal data class WrongOutcomeStateException(
    val state: String
) : IllegalStateException(
    "Wrong Outcome state: $state"
) {
    override fun toString(): String = "WrongOutcomeState(state=$state)"
}
