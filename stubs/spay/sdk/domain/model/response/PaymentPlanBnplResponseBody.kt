// Stand-in for the payment SDK's model (spay.sdk.domain.model.response), which no registry serves: the server's plan of a payment in parts.
// The payment server is not rebuilt; the SDK's code only holds and passes this on.
package spay.sdk.domain.model.response

class PaymentPlanBnplResponseBody
