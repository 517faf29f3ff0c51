/*
 * Collects the flow until it completes through a single ContextCollector that receives both the
 * cards provider binding and the context.
 */
package app.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow

internal class ContextFlowCollectCoroutine(
    private val flow: Flow<Any?>,
    private val cardsProvider: Binding,
    private val context: Context,
) {
    suspend operator fun invoke() {
        flow.collect(ContextCollector(cardsProvider, context))
    }
}
