/*
 * Waits 300 ms, then dispatches DataShow with the current elk data if visible, not loading and
 * some child has loaded.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun delayedElkShow(
    visible: Boolean,
    viewModel: ElkViewModel,
    elkState: State<ELKState>,
    elkData: MutableState<ElkDataModel>,
) {
    delay(300)
    // The continuation is never resumed, so this stays suspended until cancelled.
    suspendCancellableCoroutine<Unit> {
        // The block runs once on entry, so later state changes cause no second dispatch.
        val shouldShow = visible &&
            !elkState.value.isLoading &&
            elkState.value.isAnyChildWasLoaded
        if (shouldShow) {
            viewModel.dispatchElkEvent(DataShow(elkData.value))
        }
    }
}
