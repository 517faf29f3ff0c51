/*
 * States of the toggle: Loading at start, TurnedOn with its three links, TurnOff, and Idle, which
 * holds an integer.
 */
package dalrodex.today.feature.insurance

sealed class ToggleState {
    internal data object Loading : ToggleState()
    internal class TurnedOn(
        val ruleLink: String,
        val connectionConditionLink: String,
        val certificateLink: String,
    ) :
        ToggleState()

    internal data object TurnOff : ToggleState()
    internal class Idle(val value: Int) : ToggleState()
}
