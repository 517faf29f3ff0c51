/*
 * Drawer toggle that, once the drawer opens, notifies the menu presenter, refreshes and then
 * reloads the menu view model, and tells the hosting activity, which must be a MapActivity.
 */
package dalrodex.today.drawer

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import dalrodex.today.activities.map.MapActivity

class DrawerOpenedToggle(
    drawer: DrawerLayout,
    private val menu: DrawerMenu,
    activity: FragmentActivity
) : ActionBarDrawerToggle(activity, drawer, null, 2131952000, 2131952000) {

    override fun onDrawerOpened(drawerView: View) {
        // The base toggle updates its own state before the menu callbacks run.
        super.onDrawerOpened(drawerView)
        menu.getPresenter().onMenuOpened()
        menu.getViewModel().refresh()
        menu.getViewModel().reload()
        (menu.activity as MapActivity).onDrawerShown()
    }
}
