/*
 * Collects a flow of order screen outcomes into an OutcomeCollector built from the payment context
 * and Android host. run suspends until the flow completes.
 */
package app.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow
import spay.sdk.domain.model.OrderScreenOutcome

internal class ContextFlowCollector(
    private val flow: Flow<OrderScreenOutcome>,
    private val context: PaymentContext,
    private val host: Context,
) {

    suspend fun run() {
        flow.collect(
            OutcomeCollector(
                context = context,
                host = host,
            ),
        )
    }
}
