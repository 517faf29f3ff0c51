/*
 * Wraps one Compose mutable Boolean, false at start, so readers recompose after setState.
 */
package app.mainmenu.components

import androidx.compose.runtime.mutableStateOf

class BooleanState {

    private val state = mutableStateOf(false)

    fun getState(): Boolean {
        return state.value
    }

    fun setState(value: Boolean) {
        state.value = value
    }
}
