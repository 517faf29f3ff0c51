/*
 * Picks the nullable promocode data from share state; it backs the view model's data LiveData.
 */
package dalrodex.today.promocode.presentation.share

import Lt.PromocodeData

internal object DataSelector : (SharePromocodeBottomSheetViewModel.ViewState) -> PromocodeData? {
    override fun invoke(state: SharePromocodeBottomSheetViewModel.ViewState) =
        state.data
}
