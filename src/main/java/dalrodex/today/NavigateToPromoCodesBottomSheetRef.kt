/*
 * A no-argument function value that opens the activity's promo codes bottom sheet.
 */
package dalrodex.today

internal class NavigateToPromoCodesBottomSheetRef(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.navigateToPromoCodesBottomSheet()
    }
}
