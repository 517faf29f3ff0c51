/*
 * Returns true for PayWithPaymentAccount, or for PayWithBonuses when the cards repository has the
 * BonusPaymentMode.ONE_OF flag.
 */
package app.payment

import spay.sdk.domain.model.PayStrategy

internal class IsPayWithBonusesOrAccount(
    private val state: PayStrategyHolder,
    private val presenter: OrderViewModel
) : () -> Boolean {

    override fun invoke(): Boolean {
        val paymentState = state as PaymentState
        // && binds tighter than ||, so the ONE_OF check applies only to the PayWithBonuses case.
        return paymentState.payStrategyFlow.value == PayStrategy.PayWithBonuses &&
                presenter.cardsRepository.hasFlag(BonusPaymentMode.ONE_OF) ||
                paymentState.payStrategyFlow.value == PayStrategy.PayWithPaymentAccount
    }
}
