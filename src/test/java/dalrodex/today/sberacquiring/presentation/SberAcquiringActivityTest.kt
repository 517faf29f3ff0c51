/*
 * Starts SberAcquiringActivity for a result from a plain caller activity, then builds it with the
 * intent the caller recorded and checks that its WebView loaded the form URL. It then gives the
 * WebView client a page start on the failure page and reads the result the activity finished with:
 * a code plus title, subtitle and payment type extras.
 */
package dalrodex.today.sberacquiring.presentation

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import dalrodex.today.R
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The card payment page: it loads the given URL and turns the bank's failure page into result 1436. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SberAcquiringActivityTest {

    @Test
    fun theFailurePageEndsThePaymentWithItsTitleAndMessage() {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        SberAcquiringActivity.start("https://pay.example/form", "Pay", caller, SberAcquiringType.DEFAULT)
        val started = shadowOf(caller).nextStartedActivityForResult
        // The start call asks for a result with request code 1434, and the test pins that code.
        assertEquals(1434, started.requestCode)

        val page = Robolectric.buildActivity(SberAcquiringActivity::class.java, started.intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        assertEquals("https://pay.example/form", shadowOf(webView).lastLoadedUrl)

        // Calling the client's onPageStarted directly is enough, because the activity finishes as
        // soon as this page starts, before any load completes.
        shadowOf(webView).webViewClient.onPageStarted(
            webView, "https://pay.example/card/finish_fail.html?title=Card_declined&message=No_funds", null)

        assertTrue(page.isFinishing)
        val result = shadowOf(page)
        assertEquals(1436, result.resultCode)
        // Underscores in the query values come back as spaces: Card_declined becomes Card declined
        // and No_funds becomes No funds.
        assertEquals("Card declined", result.resultIntent.getStringExtra("EXTRA_FAIL_TITLE"))
        assertEquals("No funds", result.resultIntent.getStringExtra("EXTRA_FAIL_SUBTITLE"))
        assertEquals(SberAcquiringType.DEFAULT, result.resultIntent.getSerializableExtra("EXTRA_SBER_TYPE"))
    }
}
