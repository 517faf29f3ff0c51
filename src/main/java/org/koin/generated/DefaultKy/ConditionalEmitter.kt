/*
 * Dispatches a DataShow event for the held section to the view model, but only when enabled is
 * true and the current state is not loading.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State

class ConditionalEmitter(
    private val enabled: Boolean,
    private val sink: ElkViewModel,
    private val item: ELKSliderSection,
    private val stateFlow: State<ELKState>
) {
    fun run() {
        if (enabled) {
            val state = stateFlow.value
            if (!state.isLoading) {
                sink.dispatchElkEvent(DataShow(item))
            }
        }
    }
}
