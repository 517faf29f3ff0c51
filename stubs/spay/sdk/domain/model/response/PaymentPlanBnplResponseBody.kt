// Stand-in for the payment SDK's model (spay.sdk.domain.model.response), which no registry serves: the server's plan of a payment in parts.
// The payment server is not rebuilt; the SDK's code holds this and reads its schedule of payments.
package spay.sdk.domain.model.response

class PaymentPlanBnplResponseBody(val graphBnpl: GraphBnpl? = null) {
    /** The schedule: each payment's amount, date and currency, and its header text. */
    class GraphBnpl(val payments: List<Payment>?, val header: String? = null)

    class Payment(val amount: Long, val date: String, val currencyCode: String)
}
