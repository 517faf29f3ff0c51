package dalrodex.today

import loyaltystatus.LoyaltyStatus

/**
 * Forwards the loyalty details object to navigateToLoyaltyInfoBottomSheet on the held activity.
 */
internal class NavigateToLoyaltyInfoBottomSheetRef(private val activity: MainActivity) : (LoyaltyStatus.Details) -> Unit {
    override fun invoke(p1: LoyaltyStatus.Details) {
        activity.navigateToLoyaltyInfoBottomSheet(p1)
    }
}
