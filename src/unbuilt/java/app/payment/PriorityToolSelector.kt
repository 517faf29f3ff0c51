/*
 * Picks a payment tool from the card list held in store.cardsFlow and writes the pick back into
 * the order screen state, so a later call finds it as selectedTool first.
 */
package app.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class PriorityToolSelector(
    val store: BnplViewModel,
    val threshold: PaymentSessionHolder
) : suspend (ListOfCardsResponseBody) -> ListOfCardsResponseBody.PaymentToolInfo.Tool? {
    // Prefers the selected tool, then a priority card covering the amount, then any card covering it, then the first card.
    override suspend fun invoke(body: ListOfCardsResponseBody): ListOfCardsResponseBody.PaymentToolInfo.Tool? {
        // A missing amountData counts as 0, so such a card passes only when getBnplAmount() is 0
        // or less; with amount 500 and threshold 300, a priority card qualifies.
        var selectedTool: ListOfCardsResponseBody.PaymentToolInfo.Tool? = (store.config as OrderScreenStateHolder).currentState().selectedTool
            ?: store.cardsFlow.value?.paymentToolInfo?.toolList?.firstOrNull {
                (it.priorityCard) && (it.amountData?.amount ?: 0L) >= (threshold as PaymentState).getBnplAmount()
            }

        if (selectedTool == null) {
            selectedTool = store.cardsFlow.value?.paymentToolInfo?.toolList
                ?.firstOrNull { (it.amountData?.amount ?: 0L) >= (threshold as PaymentState).getBnplAmount() }
        }

        if (selectedTool == null) {
            selectedTool = store.cardsFlow.value?.paymentToolInfo?.toolList?.firstOrNull()
        }

        // Only a found tool is stored; with an empty or null list, state stays unchanged and null
        // is returned.
        selectedTool?.let { tool ->
            val holder = store.config as OrderScreenStateHolder
            holder.update(holder.currentState().copy(selectedTool = tool))
        }

        return selectedTool
    }
}
