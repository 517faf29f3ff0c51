/*
 * A function value that opens the activity's loyalty info bottom sheet for the given loyalty
 * details.
 */
package dalrodex.today

import app.loyalty2.Loyalty.SyrovelLoyalty

internal class NavigateToLoyaltyInfoBottomSheetRef(private val activity: MainActivity) : (SyrovelLoyalty.Details) -> Unit {
    override fun invoke(p1: SyrovelLoyalty.Details) {
        activity.navigateToLoyaltyInfoBottomSheet(p1)
    }
}
