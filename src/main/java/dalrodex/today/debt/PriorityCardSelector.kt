/*
 * Reads the possibly null priority payment method from a DebtViewModel view state.
 */
package dalrodex.today.debt

import payment.PaymentMethod

internal object PriorityCardSelector : (DebtViewModel.ViewState) -> PaymentMethod? {
    override fun invoke(state: DebtViewModel.ViewState): PaymentMethod? = state.priorityCard
}
