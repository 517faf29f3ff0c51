/*
 * Picks the isCopied flag from share state for the view model's isCopied LiveData.
 */
package dalrodex.today.promocode.presentation.share

internal object IsCopiedSelector : (SharePromocodeBottomSheetViewModel.ViewState) -> Boolean {
    override fun invoke(state: SharePromocodeBottomSheetViewModel.ViewState) = state.isCopied
}
