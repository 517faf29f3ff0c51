/*
 * Returns the view state's adapterItems as they stand; the result is nullable, so callers must
 * handle null.
 */
package dalrodex.today.promocode.presentation.tickets

import promocodeitems.PromocodeAdapterItems

internal object TicketsSelector : (PromocodeTicketsBottomSheetViewModel.ViewState) -> PromocodeAdapterItems? {
    override operator fun invoke(state: PromocodeTicketsBottomSheetViewModel.ViewState) = state.adapterItems
}
