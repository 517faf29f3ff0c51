// Stand-in for the payment SDK's model (spay.sdk.domain.model.response), which no registry serves: the
// server's plan of a payment in parts as the parts-only order gets it. The payment server is not rebuilt.
package spay.sdk.domain.model.response

class PartsPaymentPlanBnplResponseBody(val graphBnpl: PaymentPlanBnplResponseBody.GraphBnpl? = null)

/** The same plan as the order screen holds it (PaymentState.updatePartsPlan). */
fun PartsPaymentPlanBnplResponseBody.mapToPaymentPlanBnplResponseBody() = PaymentPlanBnplResponseBody(graphBnpl)
