/*
 * Forwards the sheet's two button events to the injected tracker, one tracker call per method,
 * keeping no state.
 */
package dalrodex.today.feature.fenvelix.exit

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import tracking.AlcotestExitTracker

@HiltViewModel
class FenvelixExitViewModel @Inject constructor(
        private val tracker: AlcotestExitTracker,
) : ViewModel() {
    fun trackTakeTest() {
        tracker.trackTakeTest()
    }

    fun trackExit() {
        tracker.trackExit()
    }
}
