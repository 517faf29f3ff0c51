package app.payment

import kotlinx.coroutines.flow.Flow

// Подписка на flow с передачей значений в BindingFlowCollector

class CollectorFlowRunner(
    private val flow: Flow<*>,
    private val collector: ListBinding
) {

    /**
     * Not bound to a lifecycle; collection lasts as long as the calling coroutine or the flow
     * itself.
     */
    suspend operator fun invoke(): Unit =
        this.flow.collect(BindingFlowCollector(collector))
}
