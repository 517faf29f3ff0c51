/*
 * When invoked, it sets the state to HIDE first, then reports false to the optional onResult, and
 * always calls onDone last.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class HideAndNotify : () -> kotlin.Unit {

    val onResult: ((Boolean) -> kotlin.Unit)?
    val onDone: () -> kotlin.Unit
    val state: MutableState<Side>
    constructor(onResult: ((Boolean) -> kotlin.Unit)?, onDone: () -> kotlin.Unit, state: MutableState<Side>) {
        this.onResult = onResult
        this.onDone = onDone
        this.state = state
    }

    override fun invoke() {
        this.state.value = Side.HIDE
        this.onResult?.invoke(false)
        this.onDone.invoke()
    }
}
