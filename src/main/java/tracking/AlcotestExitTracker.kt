/*
 * Sends fixed-name analytics events for the alcotest screens. Every method goes through one
 * private helper that attaches the same screen name.
 */
package tracking

import analytics6.AnalyticsTracker
import javax.inject.Inject

/** Analytics events of the alcohol-test (Fenvelix) screens: agreement, exit, failed and forbidden. */
class AlcotestExitTracker @Inject constructor(
    private val tracker: AnalyticsTracker,
) {
    fun registerStartScreen() = track("alcotest_start_screen_shown")

    fun registerInnerAction() = track("alcotest_take_test_tapped")

    fun registerExit() = track("alcotest_exit_tapped")

    fun trackTakeTest() = track("alcotest_exit_take_test_tapped")

    fun trackExit() = track("alcotest_exit_confirmed")

    fun trackForbiddenShown() = track("alcotest_forbidden_shown")

    fun trackScreenShown() = track("alcotest_failed_shown")

    private fun track(event: String) {
        // Every event carries an empty parameter map, so no car, order or test result is sent with
        // it.
        tracker.trackEvent(event, SCREEN, emptyMap())
    }

    private companion object {
        const val SCREEN = "alcotest"
    }
}
