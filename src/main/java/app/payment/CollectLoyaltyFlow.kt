/*
 * Collects the given flow once, passing its values to a LoyaltyFlowCollector built from the
 * handler and context, and suspends until the flow completes.
 */
package app.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow
import spay.ui.LoyaltyHandler

class CollectLoyaltyFlow(
    private val flow: Flow<*>,
    private val handler: LoyaltyHandler,
    private val context: Context,
) {
    suspend fun collect() {
        flow.collect(LoyaltyFlowCollector(handler, context))
    }
}
