/*
 * Forwards both strings to navigateToFixAddress in the order received.
 */
package dalrodex.today

internal class NavigateToFixAddressRef(private val activity: MainActivity) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        activity.navigateToFixAddress(p1, p2)
    }
}
