package dalrodex.today.feature.feedback

import androidx.core.os.bundleOf
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.feature.support.SupportFragment
import dalrodex.today.sheets.isEnabled
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.typeText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The support appeal (J57) as the support screen's write button opens it on the main screen: the typed text goes
 * to the server on this machine (chosen in the debug settings), and the thanks dialog shows, or the server's reason
 * when it refuses the appeal.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest {
    @get:Rule val main = MainScreenRule()

    /** Opens the appeal from the support screen, types it and taps send. */
    private fun sendAppeal(activity: MainActivity) {
        activity.supportFragmentManager.setFragmentResult("SUPPORT_KEY", bundleOf())
        awaitUntil { "Write to support" in main.texts<SupportFragment>() }
        tapText(main.root<SupportFragment>()!!, "Write to support")
        // the text is typed once the screen's text field shows (laid out: under Robolectric nothing draws)
        awaitUntil { main.texts<FeedbackFragment>(); runCatching { typeText(main.root<FeedbackFragment>()!!, "The car was dirty") }.getOrDefault(false) }
        // the send button takes taps once the text is long enough
        val done = activity.getString(R.string.feedback_done)
        awaitUntil { main.texts<FeedbackFragment>(); runCatching { isEnabled(main.root<FeedbackFragment>()!!, done) }.getOrDefault(false) }
        tapText(main.root<FeedbackFragment>()!!, done)
    }

    @Test
    fun theTypedAppealIsSentToTheServer() {
        val activity = main.start()
        sendAppeal(activity)

        // the thanks come in a dialog window of their own
        val thanks = activity.getString(R.string.description_thanks_description)
        awaitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { thanks in shownTexts(it) } == true }
        val sent = main.requests.filter { it.startsWith("POST /support/feedback") }
        assertEquals(main.requests.toString(), 1, sent.size)
        assertTrue(sent.single(), "name=\"text\"" in sent.single() && "The car was dirty" in sent.single())
    }

    @Test
    fun aRefusedAppealShowsTheServersReason() {
        main.statuses["/support/feedback"] = 400
        val activity = main.start { path, _ -> """{"code":400,"text":"Appeals are closed today"}""".takeIf { path == "/support/feedback" } }
        sendAppeal(activity)

        fun shown() = ShadowDialog.getLatestDialog()?.window?.decorView?.let { shownTexts(it) }.orEmpty()
        awaitUntil { "Appeals are closed today" in shown() }
        assertTrue(shown().toString(), "Appeals are closed today" in shown())
        assertEquals(1, main.requests.count { it.startsWith("POST /support/feedback") })
    }
}
