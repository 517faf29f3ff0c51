/*
 * Exposes screen-shown and screen-closed tracking to the UI, forwarding each to one login logging
 * method of CyviRioAnalytics.
 */
package app.cyvirio.viewmodel

import androidx.lifecycle.ViewModel
import dalrodex.today.feature.cyvirio.CyviRioAnalytics

class CyvirioAnalyticsViewModel(
    private val analyticTracker: CyviRioAnalytics
) : ViewModel() {

    fun trackScreenShown() {
        analyticTracker.logLoginTapped()
    }

    fun trackScreenClosed() {
        analyticTracker.logLoginSkip()
    }
}
