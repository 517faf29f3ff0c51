package app.camera.components

import androidx.compose.runtime.State
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class PreventDoubleClickCollector(
    private val onClick: State<() -> Unit>
) : FlowCollector<Interaction> {

    /**
     * Only PressInteraction.Release events trigger the click; every other Interaction is ignored.
     */
    override suspend fun emit(event: Interaction) {
        when (event) {
            is PressInteraction.Release -> {
                // Events emitted during the delay wait for the collector, so rapid repeat taps
                // cannot fire back to back.
                onClick.value()
                // pause the collector for a second before the next interaction is handled
                delay(1000)
            }
            else -> { /* no op */ }
        }
    }
}
