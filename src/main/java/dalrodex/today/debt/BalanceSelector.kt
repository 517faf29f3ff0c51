/*
 * Reads the possibly null balance string from a DebtViewModel view state.
 */
package dalrodex.today.debt

internal object BalanceSelector : (DebtViewModel.ViewState) -> String? {
    override fun invoke(state: DebtViewModel.ViewState): String? = state.balance
}
