package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class HideAndNotifyAction(
    val viewModel: ElkViewModel,
    val uiState: ELKOfferMedium,
    val delayMillis: Long,
    val onHidden: Function0<Unit>,
    val visibleState: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * The visibility of uiState is mutated in place before the event is dispatched, so HideDelayData
     * carries the already hidden state. onHidden runs last.
     */
    override fun invoke() {
        uiState.visibility = ClickType.HIDE
        viewModel.dispatchElkEvent(
            HideDelayData(uiState, delayMillis)
        )
        visibleState.value = true
        onHidden()
    }
}
