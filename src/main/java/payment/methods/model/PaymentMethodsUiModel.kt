/*
 * Carries the display state of the payment-methods screen as PaymentMethodsMapper builds it. It
 * holds the card list, nullable drive bonuses, Syrovel and promocode blocks, the active loyalty
 * program and SPay availability.
 */
package payment.methods.model

import payment.AvailablePaymentsMethods.LoyaltyProgramType
import payment.LoyaltyFeature
import payment.LoyaltySettings.SpendingBonuses.SpendingBonusesState
import syrovel.SyrovelSwitcherState

data class PaymentMethodsUiModel(
    val cardsList: List<CardItem>,
    val driveBonuses: DriveBonuses?,
    val syrovelBonuses: SyrovelBonuses?,
    val promocode: Promocode?,
    val loyaltyProgram: LoyaltyProgramType?,
    val sPayAvailable: Boolean
) {
    data class DriveBonuses(
        val enabled: Boolean,
        val subtitle: String,
        val state: SpendingBonusesState
    )

    data class Promocode(
        val enabled: Boolean,
        val title: String,
        val subtitle: String
    )

    /**
     * The mapper sets payAvailable only when the Syrovel feature flag is on and drive bonuses is
     * the active program.
     */
    data class SyrovelBonuses(
        val available: Boolean,
        val payAvailable: Boolean,
        val loyalty: LoyaltyFeature,
        val loyaltyUiBlockState: SyrovelSwitcherState
    )
}
