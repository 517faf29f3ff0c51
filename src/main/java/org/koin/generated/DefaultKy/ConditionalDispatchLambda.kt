/*
 * Builds a coroutine block that dispatches DataShow only when enabled and the ELKState, read when
 * the block runs, is not loading.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal fun ElkViewModel.conditionalDispatchLambda(enabled: Boolean, state: PhoneBlockElement, stateHolder: State<*>): suspend CoroutineScope.() -> Unit {
    return {
        if (enabled && !(stateHolder.value as ELKState).isLoading) {
            dispatchElkEvent(DataShow(state))
        }
    }
}
