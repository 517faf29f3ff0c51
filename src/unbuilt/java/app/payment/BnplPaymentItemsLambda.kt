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

        // First step shows a fixed write-off label and its top line; later steps show their date.
        // The last step shows its bottom line, so a single payment shows both.
        return payments.mapIndexed { index, it ->
            BnplGraphStep(
                text = if (index == 0) {
                    PaymentTextFormatter.resourceRef(R.string.spay_bnpl_graph_first_item_write_off)
                } else {
                    PlainText(
                        text = it.date
                    )
                },
                amount = it.amount,
                currency = it.currencyCode,
                topLineVisible = index == 0,
                bottomLineVisible = index == payments.size - 1
            )
        }
    }
}
