/*
 * Works out how many points to offer from the bonus and card responses. It returns that result
 * only if the card selection state reports bonuses as available.
 */
package app.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.spasibo.SpasiboBonusesResponseBody

class SuspendBonusCombiner(
    private val bonusRepo: CardSelectionState
) {
    suspend operator fun invoke(
        bonuses: SpasiboBonusesResponseBody,
        hasOrder: Boolean,
        cards: ListOfCardsResponseBody
    ): BonusResult? {
        // A zero order amount means the whole payment can be covered by points.
        val chooseAll = (cards.orderInfo.orderAmount?.amount ?: 0L) == 0L
        // For example, a null or 0 order amount picks pointsPaymentAmount, while an amount of 500
        // picks maxPointsAmount.
        val points = if (chooseAll) bonuses.loyaltyAppInfo.pointsPaymentAmount else bonuses.loyaltyAppInfo.maxPointsAmount
        val result = BonusResult(points, hasOrder, chooseAll)
        return if (bonusRepo.isBonusesAvailable()) result else null
    }
}
