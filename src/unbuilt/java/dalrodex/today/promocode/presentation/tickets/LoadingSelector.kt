/*
 * Returns the isLoading flag of the tickets bottom-sheet view state unchanged.
 */
package dalrodex.today.promocode.presentation.tickets

internal object LoadingSelector : (PromocodeTicketsBottomSheetViewModel.ViewState) -> Boolean {
    override operator fun invoke(state: PromocodeTicketsBottomSheetViewModel.ViewState) = state.isLoading
}
