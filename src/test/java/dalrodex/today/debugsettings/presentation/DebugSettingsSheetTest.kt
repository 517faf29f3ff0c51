/*
 * Starts the main screen, shows the debug settings sheet on its fragment manager and waits until
 * the rule's server URL is among the texts laid out in the sheet's dialog.
 */
package dalrodex.today.debugsettings.presentation

import android.os.Looper
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.laidOutTexts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The debug settings sheet, shown over the app's screen as SplashActivity shows it: the app's graph builds its view-model. */
@RunWith(RobolectricTestRunner::class)
class DebugSettingsSheetTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun theSheetOpensWithTheStoredEndpointFirst() {
        val activity = main.start()
        val sheet = DebugSettingsBottomFragment()
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        // This gives an empty list while the dialog or its window is missing, so the wait can keep
        // polling.
        val texts = { sheet.dialog?.window?.let { laidOutTexts(it.decorView) }.orEmpty() }
        awaitUntil { main.serverUrl in texts() }
        assertTrue(texts().toString(), main.serverUrl in texts())
    }
}
