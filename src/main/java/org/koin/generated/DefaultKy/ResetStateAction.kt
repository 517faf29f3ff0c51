/*
 * Sets the held Compose MutableState flag to false when invoked.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class ResetStateAction(
    val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
