/*
 * Callback that sends a pay action for the chosen tool to the order screen state. When the
 * session's current pay strategy is a DeprecatedPaymentMethod it sends a DeprecatedPaymentAction.
 * Otherwise it sends an OnPayOnlineAction, which also carries the config. The strategy is read on
 * each invoke.
 */
package app.payment

import spay.sdk.domain.model.DeprecatedPaymentMethod
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class DispatchPayStrategyAction(
    private val store: EventSender,
    private val tool: ListOfCardsResponseBody.PaymentToolInfo.Tool,
    private val forced: Boolean,
    private val config: PaymentOptions,
) : () -> Unit {
    override fun invoke() {
        (store.params as OrderScreenStateHolder).send(
            if ((store.paymentState as PaymentSession).payStrategy.value is DeprecatedPaymentMethod) {
                DeprecatedPaymentAction(
                    tool,
                    forced,
                )
            } else {
                OnPayOnlineAction(
                    tool,
                    forced,
                    config,
                )
            },
        )
    }
}
