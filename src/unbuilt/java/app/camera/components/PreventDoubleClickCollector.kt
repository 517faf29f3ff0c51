package app.camera.components

import androidx.compose.runtime.State
import g2.i_2
import g2.n_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class PreventDoubleClickCollector(
    private val onClick: State<() -> Unit>
) : FlowCollector<i_2> {

    /**
     * Only n_2.c_2 events trigger the click; every other i_2 event is ignored.
     */
    override suspend fun emit(event: i_2) {
        when (event) {
            is n_2.c_2 -> {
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
