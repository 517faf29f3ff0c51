/*
 * After a 350 ms delay, chooses the next event from the payment state and sends it through the
 * order callbacks.
 */
package app.payment

import kotlinx.coroutines.delay
import spay.sdk.domain.model.HelperScenario
import spay.sdk.domain.model.PayStrategy

internal suspend fun resolvePayStrategy(presenter: OrderViewModel) {
    delay(350L)
    val orderCallbacks = presenter.orderCallbacks
    val state = presenter.paymentState as PaymentState

    // PayWithPartsOnly opens parts payment directly, a BNPL helper scenario first sets
    // payStrategyState to PartsStartPay and then opens it, and any other case shows the order
    // screen with false.
    val event = when {
        state.payStrategy == PayStrategy.PayWithPartsOnly -> OpenPartsPaymentEvent
        state.helperScenario == HelperScenario.BNPL -> {
            state.payStrategyState.value = PayStrategy.PartsStartPay
            OpenPartsPaymentEvent
        }
        else -> ShowOrderScreenEvent(presenter.orderParams, false)
    }
    (orderCallbacks as EventSender).handleEvent(event)
}
