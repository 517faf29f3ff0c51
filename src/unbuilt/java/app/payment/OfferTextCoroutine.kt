/*
 * Parses a plan response's offerText, returning null when the response, its text or the parse
 * result is null; each parsed result's resultString is also wrapped in a JsonCollector and awaited
 * through scrapeFieldsCollector before returning.
 */
package app.payment

import kotlinx.coroutines.Dispatchers
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

class OfferTextCoroutine(private val state: OfferViewModel): suspend (PaymentPlanBnplResponseBody?) -> ParsedStringData? {
    override suspend fun invoke(data: PaymentPlanBnplResponseBody?): ParsedStringData? {
        return data?.offerText?.let {
            OfferTextParser.parse(it)?.apply {
                val jsonWrapper = JsonCollector(this.resultString)
                state.scrapeFieldsCollector.collect(jsonWrapper, Dispatchers.Default)
            }
        }
    }
}
