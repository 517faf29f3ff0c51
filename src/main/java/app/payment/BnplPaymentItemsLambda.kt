package app.payment

import spay.sdk.R
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

/**
 * Builds the BNPL payment schedule steps from the response body.
 */
internal class BnplPaymentItemsLambda(
    private val body: PaymentPlanBnplResponseBody?
) {
    operator fun invoke(): List<BnplGraphStep>? {
        // Null body, graph or payment list gives null, not an empty list.
        val graphBnpl = body?.graphBnpl ?: return null
        val payments = graphBnpl.payments ?: return null

        // First step shows a fixed write-off label, in bold; later steps show their date.
        // The last step is marked last, so a single payment is both.
        return payments.mapIndexed { index, it ->
            BnplGraphStep(
                title = if (index == 0) {
                    TextResolver.resourceRef(R.string.spay_bnpl_graph_first_item_write_off)
                } else {
                    Text(
                        text = it.date
                    )
                },
                amount = it.amount,
                currency = it.currencyCode,
                isBold = index == 0,
                isLast = index == payments.size - 1
            )
        }
    }
}
