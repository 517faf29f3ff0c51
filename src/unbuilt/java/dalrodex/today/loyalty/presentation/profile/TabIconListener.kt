package dalrodex.today.loyalty.presentation.profile

import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import views.setInvisible
import views.setVisible
import dalrodex.today.ResourceIds

/**
 * Shows the tab icon for the selected tab (reselection included) and hides it when a tab is
 * unselected.
 */
class TabIconListener : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2?) {
        tab?.e()?.findViewById<ImageView>(ResourceIds.tabIcon)?.setVisible()
    }

    override fun b(tab: TabLayout.g_2?) {
        tab?.e()?.findViewById<ImageView>(ResourceIds.tabIcon)?.setInvisible()
    }

    override fun c(tab: TabLayout.g_2?) {
        tab?.e()?.findViewById<ImageView>(ResourceIds.tabIcon)?.setVisible()
    }
}
