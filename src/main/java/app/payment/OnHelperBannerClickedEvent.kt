/*
 * Helpers-screen event raised when a bank helper banner is clicked.
 */
package app.payment

public data class OnHelperBannerClickedEvent(
    val bannerData: BankInfoProvider
) : HelpersScreenEvent()
