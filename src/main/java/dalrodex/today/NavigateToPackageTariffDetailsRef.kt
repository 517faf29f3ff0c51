/*
 * Forwards two strings, unchanged and in order, to navigateToPackageTariffDetails.
 */
package dalrodex.today

internal class NavigateToPackageTariffDetailsRef(private val activity: MainActivity) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        activity.navigateToPackageTariffDetails(p1, p2)
    }
}
