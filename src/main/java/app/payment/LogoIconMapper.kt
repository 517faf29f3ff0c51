/*
 * Maps each incoming cards-list response to a LogoIconState read from the SDK config, and sends it
 * downstream; the response content itself is never read.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.ui.SdkConfigMissingError

private class LogoIconMapper(
    private val downstream: FlowCollector<LogoIconState>,
    private val configSource: PaymentState2
) : FlowCollector<ListOfCardsResponseBody> {

    override suspend fun emit(value: ListOfCardsResponseBody) {
        // Throws a ClassCastException if configSource is not an SdkConfigState, and throws
        // SdkConfigMissingError when its config is null.
        val sdkConfig = (configSource as SdkConfigState).config
            ?: throw SdkConfigMissingError
        val logoIcon: String? = sdkConfig.images.logoIcon

        // A null logoIcon is passed through unchanged.
        downstream.emit(LogoIconState(logoIcon))
    }
}
