package app.payment

import kotlinx.coroutines.flow.Flow

// Подписка на flow с передачей значений в ResultCollector

class FlowCollector(
    private val flow: Flow<*>,
    private val consumer: ResultConsumer,
) {

    /**
     * Suspends until the flow completes and rethrows any of its exceptions to the caller.
     */
    suspend operator fun invoke(): Unit = this.flow.collect(ResultCollector(consumer))
}
