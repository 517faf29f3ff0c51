package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class HideAndNotifyAction(
    val viewModel: ClickViewModel,
    val uiState: ExpectedMarkerType,
    val delayMillis: Long,
    val onHidden: Function0<Unit>,
    val visibleState: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * The visibility of uiState is mutated in place before the event is dispatched, so DelayData
     * carries the already hidden state. onHidden runs last.
     */
    override fun invoke() {
        uiState.visibility = ViewMode.HIDE
        viewModel.dispatchElkEvent(
            DelayData(uiState, delayMillis)
        )
        visibleState.value = true
        onHidden()
    }
}
