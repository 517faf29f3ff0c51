/*
 * Picks the payment tool that matches the given card number and builds a ToolSelectionResult from
 * it, with card-balance and compound-wallet flags read from bnplStore.
 */
package app.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

suspend fun resolveSelectedTool(presenter: BnplViewModel, body: ListOfCardsResponseBody, tool: ListOfCardsResponseBody.PaymentToolInfo.Tool): ToolSelectionResult {
    // If no tool has a matching card number, it falls back to toolList.r0(); a null toolList
    // yields null.
    val selected = body.paymentToolInfo.toolList?.firstOrNull { it.cardNumber == tool.cardNumber } ?: body.paymentToolInfo.toolList?.r0()
    val isCardBalanceEnabled = isEnabled(presenter.bnplStore, FeatureFlag.CARD_BALANCE, null)
    // Compound wallet needs both the flag and a countAdditionalCards above 0; a null or 0 count
    // gives false.
    val isCompoundWalletEnabled = isEnabled(presenter.bnplStore, FeatureFlag.COMPOUND_WALLET, null) &&
        selected?.countAdditionalCards.let { it != null && it.toInt() > 0 }

    return ToolSelectionResult.create(isCardBalanceEnabled, isCompoundWalletEnabled, false, selected)
}
