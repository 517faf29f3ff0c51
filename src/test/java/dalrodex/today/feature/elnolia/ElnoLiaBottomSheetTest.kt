/*
 * Drives the invite sheet end to end under Robolectric. A fake server answers the referral path
 * and the deep link opens the sheet. The test then taps copy and then share, checking the
 * clipboard and the started chooser. The sheet's texts are read again through the rule at each
 * step, because its views fill in only after the answer arrives.
 */
package dalrodex.today.feature.elnolia

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The invite sheet (J50) that the "referral" link opens on the main screen: the server's code is copied and shared. */
@RunWith(RobolectricTestRunner::class)
class ElnoLiaBottomSheetTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun theInviteSheetShowsTheReferralCodeCopiesAndSharesIt() {
        // The lambda gets each request's path (its body is ignored here) and returns the JSON to
        // answer with, or null for every other path.
        val activity = main.start { path, _ ->
            if (path == "/api/v3/promocodes/referral") """{"code":"FRIEND10","rules_text":"10% off for both of you",
                "sharing_text":"Join with FRIEND10","banner":{"title":"Your code","subtitle":"Give it to a friend"}}""" else null
        }
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://referral")
        // The answer is loaded asynchronously, so the test waits for the code to show before
        // checking the full set of texts.
        awaitUntil { "FRIEND10" in main.texts<ElnoLiaBottomSheet>() }
        val texts = main.texts<ElnoLiaBottomSheet>()
        // The texts found are the failure message, so a failing run shows what the sheet actually
        // displayed.
        assertTrue(texts.toString(), texts.containsAll(listOf("Your code", "FRIEND10", "10% off for both of you")))

        tapText(main.root<ElnoLiaBottomSheet>()!!, activity.getString(R.string.elnolia_copy))
        // The clipboard is read only after the copied label shows, so the copy has already run.
        awaitUntil { activity.getString(R.string.elnolia_copied) in main.texts<ElnoLiaBottomSheet>() }
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("FRIEND10", clipboard.primaryClip!!.getItemAt(0).text)
        assertTrue(main.texts<ElnoLiaBottomSheet>().contains(activity.getString(R.string.elnolia_copied)))

        tapText(main.root<ElnoLiaBottomSheet>()!!, activity.getString(R.string.elnolia_share))
        // Share starts a chooser, and the shared intent travels inside it as EXTRA_INTENT, which
        // the next line unwraps.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Join with FRIEND10", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
