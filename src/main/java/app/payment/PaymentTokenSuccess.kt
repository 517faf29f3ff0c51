/*
 * Screen result that wraps a payment token response; toString prints it under the label Success,
 * not the class name.
 */
package app.payment

import spay.sdk.domain.model.response.paymentToken.successResponse.PaymentTokenResponseBody

data class PaymentTokenSuccess(val paymentTokenResponseBody: PaymentTokenResponseBody) : ScreenResult() {
    override fun toString(): String = "Success(paymentTokenResponseBody=$paymentTokenResponseBody)"
}
