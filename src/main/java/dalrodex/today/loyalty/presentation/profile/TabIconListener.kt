/*
 * Shows the tabIcon image on a selected or reselected tab and hides it on the tab that loses
 * selection. Tabs without a custom view or without a tabIcon view are skipped by the null checks.
 */
package dalrodex.today.loyalty.presentation.profile

import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import app.ui.views.setInvisible
import app.ui.views.setVisible
import dalrodex.today.R

class TabIconListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<ImageView>(R.id.tabIcon)?.setVisible()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Invisible rather than gone keeps the icon's space, so the tab layout does not shift.
        tab?.customView?.findViewById<ImageView>(R.id.tabIcon)?.setInvisible()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<ImageView>(R.id.tabIcon)?.setVisible()
    }
}
