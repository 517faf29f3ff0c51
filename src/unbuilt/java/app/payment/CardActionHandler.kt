/*
 * When invoked with bank info, sends a helper-banner-click action to the fragment's view model,
 * which is cast to CardListViewModel.
 */
package app.payment

import spay.ui.HelpersFragment

private class CardActionHandler(
    private val screen: HelpersFragment
) : Function1<BankInfoProvider, Unit> {
    override fun invoke(bankInfo: BankInfoProvider) {
        (screen.viewModel as CardListViewModel).onAction(
            action = OnHelperBannerClickedEvent(bankInfo)
        )
    }
}
