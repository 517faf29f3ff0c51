/*
 * Forwards its single string to navigateToPerMinuteTariffDetails on MainActivity.
 */
package dalrodex.today

internal class NavigateToPerMinuteTariffDetailsRef(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        activity.navigateToPerMinuteTariffDetails(p1)
    }
}
