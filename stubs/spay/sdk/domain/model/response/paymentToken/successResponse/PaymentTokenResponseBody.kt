// Stand-in for the payment SDK's model (spay.sdk.domain.model.response.paymentToken.successResponse), which no registry serves: the server's payment token.
// The payment server is not rebuilt; the SDK's code only holds and passes this on.
package spay.sdk.domain.model.response.paymentToken.successResponse

class PaymentTokenResponseBody
