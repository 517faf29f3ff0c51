package dalrodex.today.refuel.presentation

import android.view.View
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The "fuelmap" link (J32), as the main screen's link handler opens it: the refuel screen on the app's own graph, for
 * the rider's car whose refuel goes through the partner (the server on this machine says so), shows the partner's page.
 */
@RunWith(RobolectricTestRunner::class)
class RefuelRouteTest {
    @get:Rule val fuelmap = FuelmapRule()

    @Test
    fun theFuelmapLinkOpensThePartnersPageForTheRidersCar() {
        val refuel = fuelmap.open { path, _ ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{}}}"""
                "/api/v2/status" -> """{"status":"booking","car":{"car_id":"c7","model":"Polo","is_electric":false},"order":{"order_id":"o1"}}"""
                "/api/v3/refuel" -> """{"status":"proil","webview_url":"$PAGE"}"""
                else -> null
            }
        }
        fun page() = refuel.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ProilWebViewFragment
        awaitUntil { page()?.view != null }
        assertEquals(refuel.supportFragmentManager.fragments.toString(), PAGE, page()?.let { shadowOf(it.binding.webView).lastLoadedUrl })
        assertEquals(View.GONE, refuel.requireViewById<View>(R.id.progressBar).visibility)
    }

    private companion object {
        const val PAGE = "https://proil.example/refuel"
    }
}
