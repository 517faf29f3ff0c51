package app.payment

import spay.sdk.domain.model.response.spasibo.SpasiboBonusesResponseBody

/**
 * Result holding the bonuses response; toString uses the name SyrovelBonusesResult rather than the
 * class name.
 */
internal data class SyrovelOutcome(val syrovelBonusesResponseBody: SpasiboBonusesResponseBody) : OrderCardsResult() {
    override fun toString(): String = "SyrovelBonusesResult(syrovelBonusesResponseBody=$syrovelBonusesResponseBody)"
}
