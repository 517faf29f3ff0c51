package org.koin.generated.DefaultKy

import android.view.View
import sid.sdk.auth.view.SIDButton

/**
 * Hides the button. The SDK version event is sent only on the first call.
 */
class HideButtonAction(
    @JvmField val button: SIDButton
) : () -> Unit {

    override fun invoke() {
        button.visibility = View.GONE
        if (!button.versionEventSent) {
            // The flag is set before sending, so a send that throws is not retried on later calls.
            button.versionEventSent = true
            val analytics = button.analytics
            // The cast to SdkInfoProvider throws ClassCastException if the analytics source is
            // another type.
            val event = VersionEvent(
                "version",
                "android_1.8.13",
                (analytics.source as SdkInfoProvider).clientId(),
                currentLogUid(),
                "BUTTON"
            )
            analytics.sender.send(event)
        }
        // Only when no change is pending does the button stop loading, cancel its session job,
        // drop the pending click and animation, then notify observers.
        if (!button.hideObservable.hasChanged()) {
            Logger.log("SIDButton", "start hide")
            button.visibility = View.GONE
            button.unbindLoaderLater()
            button.isLoading = false

            button.sessionJob?.cancel()
            button.isClickPending = false
            button.handler?.removeCallbacks(button.drawableAnimationRunnable)
            // Cleanup is posted to the view's message queue, so it runs after this method returns.
            button.sessionCallback?.let { callback ->
                button.post(SessionCleanup(callback, button))
            }

            button.hideObservable.setChanged()
            button.hideObservable.notifyObservers()
        }
    }
}
