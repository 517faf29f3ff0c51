/*
 * Callback that sets the toggle state to REVERSE first, then notifies the optional listener with
 * true.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class ReverseToggleAction(
    val onToggle: ((Boolean) -> Unit)?,
    val state: MutableState<ToggleMode>
) : Function0<Unit> {
    override fun invoke() {
        state.value=ToggleMode.REVERSE
            onToggle?.invoke(true)
    }
}
