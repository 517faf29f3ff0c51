/*
 * Returns the view state's promocodeOnPurchase as it stands, which may be null.
 */
package dalrodex.today.promocode.presentation.tickets

internal object PromocodeSelector : (PromocodeTicketsBottomSheetViewModel.ViewState) -> String? {
    override operator fun invoke(state: PromocodeTicketsBottomSheetViewModel.ViewState) =
        state.promocodeOnPurchase
}
