/*
 * Picks the isLoading flag from share state for the view model's isLoading LiveData.
 */
package dalrodex.today.promocode.presentation.share

internal object IsLoadingSelector : (SharePromocodeBottomSheetViewModel.ViewState) -> Boolean {
    override fun invoke(state: SharePromocodeBottomSheetViewModel.ViewState) = state.isLoading
}
