package dalrodex.today.feature.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import app.webview.WebViewBridge
import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.laidOutTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "webview" link, as the main screen's link handler opens it: the page with the session cookie, closed by the page's call. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {
    @get:Rule val main = MainScreenRule()

    private fun webView(view: View?): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theWebviewLinkOpensThePageWithTheSessionAndClosesOnThePagesCall() {
        val activity = main.start { path, _ -> """{"configs":{"features":{}}}""".takeIf { path.startsWith("/api/v3/configs") } }
        awaitUntil { main.shown<MapFragment>() != null }
        val page = "https://webview.carsharing.example/rules"

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://webview?url=$page&title=Rules")
        // the page is composed at the screen's first layout, once the session is at hand
        val web = { main.shown<WebViewFragment>()?.view?.let { laidOutTexts(it); webView(it) } }
        awaitUntil { web() != null }
        val view = web()!!
        // the engine reports the page loaded (the spinner's endless animation gives way to it)
        shadowOf(view).webViewClient.onPageFinished(view, page)
        assertEquals(page, shadowOf(view).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(page).contains("session_id=session-1"))
        // the link's title is the screen's
        assertTrue(main.texts<WebViewFragment>().toString(), "Rules" in main.texts<WebViewFragment>())

        // with no page history to go back through, the page's close call closes the screen
        (shadowOf(view).getJavascriptInterface("WebViewInterface") as WebViewBridge).close()
        awaitUntil { main.shown<WebViewFragment>() == null }
        assertTrue(main.shown<WebViewFragment>() == null)
    }
}
