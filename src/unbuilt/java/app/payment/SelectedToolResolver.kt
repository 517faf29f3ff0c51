/*
 * Finds the payment tool whose card number matches the given token and combines it with the card
 * balance and compound wallet flags and the current pay strategy into a ToolSelectionResult.
 */
package app.payment

import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody.PaymentToolInfo.Tool

internal class SelectedToolResolver(
    private val state: CardSelectionState,
    private val strategy: PaymentSessionHolder,
) {
    fun resolve(
        cardsResponseBody: ListOfCardsResponseBody,
        token: Tool,
    ): ToolSelectionResult {
        // Falls back to the first tool when no card number matches, and selected is null only when
        // toolList is null or empty.
        val selected = cardsResponseBody.paymentToolInfo.toolList
            ?.find { it.cardNumber == token.cardNumber }
            ?: cardsResponseBody.paymentToolInfo.toolList?.firstOrNull()

        // The card balance flag is passed through as is, and account selection is true only while
        // the current strategy is PayWithPaymentAccount.
        return ToolSelectionResult.from(
            cardBalanceIsEnabled = FeatureToggles.isEnabled(
                state.featureConfig,
                FeatureFlag.CARD_BALANCE,
                null
            ),
            additionalCardIsEnabled = FeatureToggles.isEnabled(
                state.featureConfig,
                FeatureFlag.COMPOUND_WALLET,
                null
            ) && (selected?.countAdditionalCards ?: 0) > 0,
            isAccountSelected = strategy.payStrategy.value
            is PayStrategy.PayWithPaymentAccount,
            selectedTool = selected,
        )
    }
}
