/*
 * Suspends until the flow completes, handing each value to one DiscountsUiState collector built on
 * processingState.
 */
package app.payment

import kotlinx.coroutines.flow.Flow

internal class ProcessingFlowCollectCoroutine(
    private val flow: Flow<Any?>,
    private val processingState: ProcessingState,
) {
    suspend operator fun invoke() {
        flow.collect(DiscountsUiState(processingState))
    }
}
