package app.payment

import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import spay.ui.LifecycleOwner

// Подписка на flow с передачей значений в StateRenderer

class SdkFlowCollector(
    private val flow: Flow<*>,
    private val settingsFlow: BindingRepository,
    private val lifecycleOwner: LifecycleOwner,
) {

    /**
     * Runs without lifecycle gating, so the caller's coroutine scope alone decides when collection
     * stops.
     */
    suspend operator fun invoke(): Unit = flow.collect(
        StateRenderer(settingsFlow, lifecycleOwner)
    )
}
