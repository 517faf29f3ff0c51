/*
 * Adapts a downstream collector: each card-list response is emitted as a LogoUrl of its merchant
 * logo, or of null when merchantInfo is missing.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class LogoUrlCollector(val collector: FlowCollector<LogoUrl?>) : FlowCollector<ListOfCardsResponseBody> {
    override suspend fun emit(value: ListOfCardsResponseBody) {
        collector.emit(LogoUrl(value.merchantInfo?.merchantLogoUrl))
    }
}
