package org.koin.generated.DefaultKy

import m3.i5_2

class ConditionalEmitter(
    private val enabled: Boolean,
    private val sink: ElkViewModel,
    private val item: SliderSectionELK,
    private val stateFlow: i5_2<ELKState>
) {
    fun run() {
        // Nothing is dispatched when disabled or while the state is still loading.
        if (enabled) {
            val state = stateFlow.value as ELKState
            if (!state.isLoading) {
                sink.dispatchElkEvent(DataShow(item))
            }
        }
    }
}
