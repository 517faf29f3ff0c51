/*
 * Passes each payment result to the request's callback first. It then tracks a MACPay metric,
 * skipping that step when the SDK's analytics is null.
 */
package app.payment

import spay.sdk.PaymentSdk
import spay.sdk.api.PaymentResult
import spay.sdk.api.model.SPaymentRequest

class PaymentResultHandler(
    private val request: SPaymentRequest,
    private val sdk: PaymentSdk,
) : (PaymentResult) -> Unit {
    override fun invoke(result: PaymentResult) {
        request.callback.invoke(result)
        sdk.analytics?.track(
            MetricEvent(
                action = MacAction.MACPay,
                actionType = MetricType.MAC,
            ),
        )
    }
}
