/*
 * Tracks a "Show" event: builds AnalyticsEvent from the activity service's settings domain and
 * platform version plus DeviceInfo.platform(), then passes it to that service's tracker.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

class ShowWebAuthAction(
    private val activity: SIDWebAuthActivity
) : () -> Unit {
    override fun invoke() {
        val secondary = SIDWebAuthActivity.serviceOf(activity)
        AnalyticsEvent(
            (secondary.settings as ResolutionResult).domain,
            DeviceInfo.platform(),
            (secondary.settings as ResolutionResult).platformVersion(),
            "Show",
        ).also(secondary.tracker::track)
    }
}
