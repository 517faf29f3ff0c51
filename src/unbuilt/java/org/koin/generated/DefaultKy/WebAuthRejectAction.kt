/*
 * Handles a user rejecting web authentication. It records the WebAuthReject auth event and sends a
 * "reject" analytics event built from the activity's analytics source. It then closes the
 * activity.
 */
package org.koin.generated.DefaultKy

import sid.sdk.auth.utils.events.AuthEvents
import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

class WebAuthRejectAction(val activity: SIDWebAuthActivity) : () -> Unit {
    override fun invoke() {
        activity.authEventRecorder.value.record(AuthEvents.WebAuthReject)
        val analytics = SIDWebAuthActivity.webAuthAnalytics(activity)
        val event = AnalyticsEvent(
            analytics.source.sourceId,
            EventContext.current(),
            analytics.source.sourceDetails(),
            null,
            "reject",
            "Show",
            579
        )
        analytics.sender.send(event)
        // Finishing comes last, so both events are issued before the activity closes.
        activity.finish()
    }
}
