/*
 * Forwards the agreement screen's three events to the injected tracker: being shown counts as the
 * start screen, starting the test counts as an inner action, and dismissal counts as an exit.
 */
package dalrodex.today.feature.fenvelix.agreement

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import tracking.AlcotestExitTracker

@HiltViewModel
internal class FenvelixAgreementViewModel
@Inject
constructor(private val tracker: AlcotestExitTracker) : ViewModel() {
    fun onScreenShown() {
        tracker.registerStartScreen()
    }

    fun onTestStarted() {
        tracker.registerInnerAction()
    }

    fun onDismissed() {
        tracker.registerExit()
    }
}
