/*
 * When invoked, builds a "Click" NativeWebViewErrorForAuth event from the activity's resolution
 * result and device channel, then sends it through the activity's tracker.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

private class WebAuthClickTracker(private val activity: SIDWebAuthActivity) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        val dependencies = SIDWebAuthActivity.dependenciesOf(this.activity)
        // Throws ClassCastException if resolution is not a ResolutionResult, before any event is
        // tracked.
        val resolution = dependencies.resolution as ResolutionResult
        val event = NativeWebViewErrorForAuth(
            resolution.eventType,
            DeviceInfo.channel(),
            (dependencies.resolution as ResolutionResult).logUid(),
            "Click"
        )
        dependencies.tracker.track(event)
    }
}
