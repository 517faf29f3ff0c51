/*
 * Pipes the BNPL state flow into a BnplButtonCollector for the view until the flow ends.
 */
package app.payment

import kotlinx.coroutines.flow.Flow

class BnplButtonCollectorCoroutine(
    private val flow: Flow<BnplButtonState>,
    private val view: PaymentSheetView
) {
    suspend fun run() {
        flow.collect(BnplButtonCollector(view))
    }
}
