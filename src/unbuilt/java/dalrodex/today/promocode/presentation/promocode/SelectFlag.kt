/*
 * Function object that returns the isSelected flag of a tickets view state.
 */
package dalrodex.today.promocode.presentation.promocode

internal object SelectFlag : (PromocodeTicketsViewModel.ViewState) -> Boolean {
    override fun invoke(state: PromocodeTicketsViewModel.ViewState): Boolean = state.isSelected
}
