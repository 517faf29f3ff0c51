package app.payment

import ho.p0

internal class CollectFlowAction(
    private val sharedFlow: p0<Any?>,
    private val callback: ListBinding,
) {

    /**
     * Suspends while collecting. Each value goes to callback through CheckedEmitter.
     */
    suspend operator fun invoke() {
        sharedFlow.collect(
            collector = CheckedEmitter(callback),
        )
    }
}
