/*
 * Function object that returns a tickets view state's nullable selectedCode, unchanged.
 */
package dalrodex.today.promocode.presentation.promocode

internal object SelectCode : (PromocodeTicketsViewModel.ViewState) -> String? {
    override fun invoke(state: PromocodeTicketsViewModel.ViewState): String? = state.selectedCode
}
