/*
 * A function value that hands the chosen service item to navigateToMiniApp on MainActivity.
 */
package dalrodex.today

import app.mainmenu.ServiceItem

internal class NavigateToMiniAppRef(private val activity: MainActivity) : (ServiceItem) -> Unit {
    override fun invoke(p1: ServiceItem) {
        activity.navigateToMiniApp(p1)
    }
}
