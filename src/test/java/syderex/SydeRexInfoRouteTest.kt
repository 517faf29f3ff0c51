package syderex

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import dalrodex.today.R
import dalrodex.today.feature.syderex.SydeRexInfoFragment
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Serializable
internal object MapStub

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SydeRexInfoRouteTest {

    @Test
    fun paidStartInfoOpensAsASheetWithItsTexts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val navController = host.navController
        navController.graph = navController.createGraph(startDestination = MapStub) {
            fragment<Fragment, MapStub>()
            registerRoute()
        }

        // as MainResultRouter does for the paid start info
        navController.navigate(SydeRexInfoRoute(title = "Paid start", text = "The first five minutes cost 50"))
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = host.childFragmentManager.fragments.filterIsInstance<SydeRexInfoFragment>().single()
        assertEquals("Paid start", sheet.requireArguments().getString("PAID_START_INFO_TITLE"))
        assertEquals("The first five minutes cost 50", sheet.requireArguments().getString("PAID_START_INFO_TEXT"))
        assertEquals(true, sheet.dialog?.isShowing)
    }
}
