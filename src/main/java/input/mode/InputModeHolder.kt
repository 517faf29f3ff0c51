/*
 * Keeps the current InputMode in Compose snapshot state, so composables reading inputMode
 * recompose when it changes.
 */
package input.mode

import androidx.compose.runtime.mutableStateOf

class InputModeHolder(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean
) : InputModeProvider {

    private val state = mutableStateOf(initialInputMode)

    override val inputMode: InputMode
        get() = state.value

    /**
     * Writes the new mode straight into state.
     */
    fun setInputMode(newInputMode: InputMode) {
        state.value = newInputMode
    }
}
