/*
 * Turns the AvailablePaymentsMethods response and the SPay feature flags into a
 * PaymentMethodsUiModel for the payment-methods screen. map builds each block on its own: the card
 * list, then the drive bonuses, promocode and Syrovel blocks, each null when its source is null,
 * and then the SPay flag. Whether drive bonuses is the active loyalty program is worked out once.
 * That result gates both the per-card Syrovel loyalty flag and Syrovel pay availability.
 */
package payment.methods.model

import app.config2.AppConfig2
import payment.AvailablePaymentsMethods
import payment.AvailablePaymentsMethods.LoyaltyProgramType
import payment.LoyaltyFeature
import payment.LoyaltySettings.SpendingBonuses.SpendingBonusesState
import payment.PaymentMethod.PaymentMethodType
import syrovel.SyrovelSwitcherState

class PaymentMethodsMapper {

    fun map(
        paymentAvailableMethods: AvailablePaymentsMethods,
        sPayFeature: AppConfig2.Features.SPaymentMethod?,
        syrovelAvailable: Boolean
    ): PaymentMethodsUiModel {

        // Drive bonuses program is the active loyalty program
        val isDriveBonusesEnabled =
            paymentAvailableMethods.loyaltyProgram == LoyaltyProgramType.DRIVE_BONUSES

        // A card gets syrovelCardLoyaltyAvailable only when all three hold: it is SYROVEL_TYPE, it
        // is the priority card, and drive bonuses is the active program. A priority Syrovel card
        // under any other program gets false.
        val cardsList = paymentAvailableMethods.paymentMethods.map { card ->
            CardItem(
                imageUrl = card.icon,
                number = card.title,
                priority = card.priority,
                id = card.id,
                sourceType = card.sourceType,
                cardType = card.cardType,
                available = card.available,
                syrovelCardLoyaltyAvailable = card.cardType == PaymentMethodType.SYROVEL_TYPE
                        && card.priority
                        && isDriveBonusesEnabled
            )
        }

        // A missing subtitle becomes an empty string and a missing state falls back to DISABLED,
        // so the block's non-null fields are always filled.
        val driveBonuses = paymentAvailableMethods.loyaltySettings
            .spendingBonuses?.let { spendingBonuses ->
                PaymentMethodsUiModel.DriveBonuses(
                    enabled = spendingBonuses.enabled,
                    subtitle = spendingBonuses.subtitle.orEmpty(),
                    state = spendingBonuses.state
                        ?: SpendingBonusesState.DISABLED
                )
            }

        val promocode = paymentAvailableMethods.promocode.takeIf { it != null }
            ?.let { promocode ->
                PaymentMethodsUiModel.Promocode(
                    enabled = promocode.enabled,
                    title = promocode.title,
                    subtitle = promocode.subtitle
                )
            }

        // No Syrovel block is built when syrovelLoyalty is null, whatever syrovelAvailable says.
        val syrovelBonuses = paymentAvailableMethods.syrovelLoyalty?.let { loyalty ->
            PaymentMethodsUiModel.SyrovelBonuses(
                available = syrovelAvailable,
                payAvailable = sPayFeature?.syrovel == true &&
                        isDriveBonusesEnabled,
                loyalty = loyalty,
                loyaltyUiBlockState = mapLoyaltyUiBlockState(
                    loyaltyState = loyalty.state
                )
            )
        }

        // A null feature config counts as false here, just as it does for payAvailable above.
        val sPayAvailable = sPayFeature?.sPay == true

        return PaymentMethodsUiModel(
            cardsList = cardsList,
            driveBonuses = driveBonuses,
            syrovelBonuses = syrovelBonuses,
            promocode = promocode,
            loyaltyProgram = paymentAvailableMethods.loyaltyProgram,
            sPayAvailable = sPayAvailable
        )
    }

    /**
     * Maps each loyalty state to the switcher state of the same name. The when is the expression's
     * value, so it must cover every LoyaltyFeature.State, and a new state needs a branch here.
     */
    private fun mapLoyaltyUiBlockState(loyaltyState: LoyaltyFeature.State) =
        when (loyaltyState) {
            LoyaltyFeature.State.ON -> SyrovelSwitcherState.ON
            LoyaltyFeature.State.OFF -> SyrovelSwitcherState.OFF
            LoyaltyFeature.State.DISABLED -> SyrovelSwitcherState.DISABLED
            LoyaltyFeature.State.LOADING -> SyrovelSwitcherState.LOADING
            LoyaltyFeature.State.CLOSE -> SyrovelSwitcherState.CLOSE
        }
}
