package dalrodex.today.feature.zalvalor

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.webview.WebViewBridge
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.feature.zalvalor.ui.AutoserviceFragment
import dalrodex.today.feature.zalvalor.ui.RentalFragment
import dalrodex.today.laidOutTexts
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.taggedNodes
import dalrodex.today.sheets.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J66: the partner mini-apps open on the map graph as web pages at their item's address, with the session's
 * cookie: from the main menu's services row, and from the services' and My Auto's deep links (the server on this
 * machine through the debug settings).
 */
@RunWith(RobolectricTestRunner::class)
class MiniAppRoutesTest {
    @get:Rule val main = MainScreenRule()

    /** The main screen of a signed-in user whose config names a rental service and My Auto. */
    private fun mainScreen(): MainActivity = main.start { path, _ -> ANSWERS[path] }

    private fun MainActivity.mapScreen(): Fragment? = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment }

    /** The page of the map graph's screen once laid out (under Robolectric nothing draws by itself). */
    private fun MainActivity.page(): WebView? {
        laidOutTexts(window.decorView)
        fun find(view: View?): WebView? = when (view) {
            is WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(mapScreen()?.view)
    }

    /** Taps the menu's "Rental" once the map shows it; its page. */
    private fun MainActivity.openRental(): WebView {
        awaitUntil { mapScreen() is MapFragment && "Rental" in shownTexts(window.decorView) }
        tapText(window.decorView, "Rental")
        awaitUntil { page() != null }
        return page()!!
    }

    /** Whether the screen shows its top bar (its back button). */
    private fun Fragment.hasTopBar() = taggedNodes(requireView(), "TopAppBarTestTags.ICON").isNotEmpty()

    @Test
    fun aServiceOfTheMenuOpensItsPageWithTheSessionShowsItsNoticesAndItsCloseReturnsToTheMap() {
        val activity = mainScreen()
        val page = activity.openRental()
        assertTrue(activity.mapScreen() is RentalFragment)
        assertEquals(RENTAL, shadowOf(page).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(RENTAL).contains("session_id=session-1"))
        // rental's page has no top bar of its own
        shadowOf(page).webViewClient.onPageFinished(page, RENTAL)
        assertFalse(activity.mapScreen()!!.hasTopBar())

        // the page's notice shows as the main screen's snack bar
        val bridge = shadowOf(page).getJavascriptInterface("WebViewInterface") as WebViewBridge
        bridge.showNotification("Booked", "Your car waits at the office", "success")
        awaitUntil { "Your car waits at the office" in shownTexts(activity.window.decorView) }
        assertTrue(shownTexts(activity.window.decorView).containsAll(listOf("Booked", "Your car waits at the office")))

        // with no page history to go back through, the page's close call returns to the map
        bridge.close()
        awaitUntil { activity.mapScreen() is MapFragment }
        assertTrue(activity.mapScreen() is MapFragment)
    }

    @Test
    fun aPageThatFailsToLoadShowsTheErrorAndItsRetryLoadsItAgain() {
        val activity = mainScreen()
        val page = activity.openRental()

        // the page itself fails (not one of its images): the error screen shows
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(RENTAL)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        shadowOf(page).webViewClient.onReceivedError(page, request, error)
        // the page's screen is read by itself: the window's texts stop at the menu's compose root, which hosts the map graph
        val screen = activity.mapScreen()!!.requireView()
        // the spinner of a page still loading keeps idleFor from returning: the looper runs a bounded number of tasks a step
        val looper = shadowOf(Looper.getMainLooper())
        val step = { repeat(100) { if (!looper.isIdle) looper.runOneTask() } }
        awaitUntil(step) { "Try again" in laidOutTexts(screen) }
        assertTrue(laidOutTexts(screen).toString(), laidOutTexts(screen).containsAll(listOf("Something went wrong", "Try again")))

        // "Try again" loads the page again; once it finishes the error is gone
        tapText(screen, "Try again")
        step()
        shadowOf(page).webViewClient.onPageFinished(page, RENTAL)
        awaitUntil(step) { "Try again" !in laidOutTexts(screen) }
        assertFalse(laidOutTexts(screen).toString(), "Try again" in laidOutTexts(screen))
    }

    @Test
    fun aServicesLinkOpensItsPageOnTheSiteWithoutTheAppsHost() {
        val activity = mainScreen()
        awaitUntil { activity.mapScreen() is MapFragment }

        activity.deeplinkRouter.handleDeeplink(activity, "https://app.carshare.example/autoservice?car=1")
        awaitUntil { activity.page() != null }
        assertTrue(activity.mapScreen() is AutoserviceFragment)
        assertEquals("https://carshare.example/autoservice?car=1", activity.page()?.let { shadowOf(it).lastLoadedUrl })
    }

    @Test
    fun theMyAutoLinkOpensTheConfigsMyAutoWithATopBarAndAPrimaryOneOpensWithout() {
        val activity = mainScreen()
        awaitUntil { activity.mapScreen() is MapFragment && "My Auto" in shownTexts(activity.window.decorView) }
        fun myAutoAt(url: String): MyAutoFragment {
            awaitUntil { activity.page()?.let { shadowOf(it).lastLoadedUrl } == url }
            assertEquals(url, activity.page()?.let { shadowOf(it).lastLoadedUrl })
            activity.page()!!.let { shadowOf(it).webViewClient.onPageFinished(it, url) }
            return activity.mapScreen() as MyAutoFragment
        }

        // the link opens the config's My Auto, not primary: with its own top bar
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://myauto")
        assertTrue(myAutoAt(MY_AUTO).hasTopBar())

        // a primary one (MainResultRouter's result) opens full screen, without it
        activity.supportFragmentManager.setFragmentResult("OPEN_MY_AUTO_BY_DEEPLINK",
            bundleOf("MY_AUTO_URL_KEY" to "https://auto.example/home", "MY_AUTO_PRIMARY_KEY" to true))
        assertFalse(myAutoAt("https://auto.example/home").hasTopBar())
    }

    private companion object {
        const val RENTAL = "https://rent.example/"
        const val MY_AUTO = "https://auto.example/garage"
        const val FEATURES = """{"configs":{"features":{"prokat_url":"$RENTAL",
            "my_auto":{"url":"$MY_AUTO","image_url":"","title":"My Auto","is_enabled":true}}}}"""
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to FEATURES,
            "/api/v3/configs" to FEATURES,
            "/api/v3/user/profile" to MainScreenRule.PROFILE,
        )
    }
}
