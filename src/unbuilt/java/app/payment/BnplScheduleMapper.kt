/*
 * Turns a BNPL plan response into display steps, one per scheduled payment, keeping each payment's
 * amount and currency.
 */
package app.payment

import spay.sdk.R
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

internal class BnplScheduleMapper {

    fun map(body: PaymentPlanBnplResponseBody?): List<BnplGraphStep>? {
        // A null body, graph or payments list gives null, while an empty payments list gives an
        // empty list.
        val graph = body?.graphBnpl ?: return null
        val payments = graph.payments ?: return null

        return payments.mapIndexed { index, payment ->
            BnplGraphStep(
                text = when (index) {
                    // The first step shows a fixed write-off label instead of its date. With three
                    // payments, isFirst holds only at index 0 and isLast only at index 2.
                    0 -> PaymentTextFormatter.resourceRef(
                        id = R.string.spay_bnpl_graph_first_item_write_off,
                    )

                    else -> payment.date.toText()
                },
                amount = payment.amount,
                currency = payment.currencyCode,
                isFirst = index == 0,
                isLast = index == payments.size - 1,
            )
        }
    }
}
