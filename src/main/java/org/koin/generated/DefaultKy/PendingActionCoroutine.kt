/*
 * Suspend block that sends a DataShow event, wrapping the scroll section, to the view model, but
 * only when enabled and the ELK state is not loading.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class PendingActionCoroutine(
    val enabled: Boolean,
    val settingsHolder: ElkViewModel,
    val actionHandler: ELKScrollSection,
    val flagsState: State<ELKState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read when the block runs, so the loading flag checked is the one current at
        // that moment.
        if (enabled && !flagsState.value.isLoading) {
            settingsHolder.dispatchElkEvent(DataShow(actionHandler))
        }
    }
}
