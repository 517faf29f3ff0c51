package dalrodex.today.feature.webview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.designsystem.SnackbarHelper
import app.device.DeviceIdProvider
import app.webview.WebViewBridge
import dalrodex.today.awaitUntil
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.feature.HiltFragmentHost
import dalrodex.today.sheets.SheetsTestApp
import java.time.Duration
import java.util.function.Function
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import session.SessionIdStore
import session.SessionIdUseCase

/** The web step: the given page opens with the session cookie, and the page's close call leaves it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class WebViewFragmentTest {

    private fun idleUntil(done: () -> Boolean) {
        // a frame each 16 ms, as a screen draws
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        awaitUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }, done)
    }

    private fun webView(view: View?): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun opensTheGivenPageWithTheSessionAndClosesOnThePagesCall() {
        HiltFragmentHost.viewModels = mapOf(WebViewViewModel::class.java to Function<SavedStateHandle, ViewModel> { handle ->
            WebViewViewModel(SessionIdUseCase(object : SessionIdStore {
                override val sessionId = flowOf("s-1")
                override suspend fun saveSessionId(sessionId: String) = Unit
            }), DeviceIdProvider(org.robolectric.RuntimeEnvironment.getApplication()), handle)
        })
        HiltFragmentHost.component = object : HiltFragmentHost.FragmentComponentBase(), WebViewFragmentInjector {
            override fun injectWebViewFragment(webViewFragment: WebViewFragment) =
                WebViewFragmentFieldSetters.setSnackBar(webViewFragment, TopSnackBar(SnackbarHelper()))
        }
        val host = Robolectric.buildActivity(HiltFragmentHost::class.java).setup().get()
        val page = "https://web.example/rules"
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WebViewFragment.newInstance(page, "Rules"), "web").addToBackStack(null).commit()
        host.supportFragmentManager.executePendingTransactions()

        // The page is composed at the screen's first layout (the session is at hand); the engine reports it
        // loaded, so the spinner (whose endless animation the looper would run without end) gives way to it.
        val content = host.requireViewById<View>(android.R.id.content)
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 1920)
        val web = webView(content)!!
        shadowOf(web).webViewClient.onPageFinished(web, page)
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(page).contains("session_id=s-1"))

        // With no page history to go back through, the page's close call closes the step.
        (shadowOf(web).getJavascriptInterface("WebViewInterface") as WebViewBridge).close()
        idleUntil { host.supportFragmentManager.findFragmentByTag("web") == null }
        assertNull(host.supportFragmentManager.findFragmentByTag("web"))
    }
}
