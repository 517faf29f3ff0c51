package dalrodex.today.debt

import payment.PaymentMethod as PriorityCard

/**
 * Reads the priority card from view state; null when absent.
 */
internal object PriorityCardSelector : (DebtViewModel.ViewState) -> PriorityCard? {
    override fun invoke(state: DebtViewModel.ViewState): PriorityCard? = state.priorityCard
}
