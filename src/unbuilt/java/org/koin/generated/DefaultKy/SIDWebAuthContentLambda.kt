/*
 * Composable content for the web authentication activity: it sends one analytics event on first
 * composition and then renders Content with callbacks bound to the activity. Each callback object
 * wraps the activity itself, so it acts on the activity's live state. Trace calls bracket the body
 * only while a trace is recording, and a skipped recomposition jumps straight to the group end.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

class SIDWebAuthContentLambda(
  val `$this`: SIDWebAuthActivity,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // The body runs unless the bits of p2 under mask 0xb equal 2 while the composer is skipping.
    if ((p2 and 0x0000000b) != 0x00000002 || !p1.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -1112474863,
          p2,
          -1,
          "sid.sdk.ui.screens.view.webview.SIDWebAuthActivity.onCreate.<anonymous> (SIDWebAuthActivity.kt:46)"
        )
      }
      val viewModel = `$this`.viewModel
      // The cast throws ClassCastException if the view model holds a resolution of another type.
      val resolution = viewModel.resolution as ResolutionResult
      // An analytics event is sent only the first time this body runs, which is tracked by a
      // remembered slot in the composition.
      if (p1.rememberedValue() === Composer.Empty) {
        p1.updateRememberedValue(true)
        val analytic = NativeWebViewAuthConfig(resolution.authType, DeviceInfo.deviceId(), resolution.sessionId(), "nativeScreen", null, "Show", 643)
        viewModel.analytics.clickAnalytic(analytic)
      }
      Content(
        onWebViewReady = WebViewAccessorLambda(`$this`),
        modifier = androidx.compose.foundation.layout.e0_2.f(Modifier, 0.0f, 1, null),
        onLoadLogin = WebAuthLoginLambda(`$this`),
        onReject = WebAuthRejectAction(`$this`),
        onJsonResult = WebAuthResultHandler(`$this`),
        onShowSIDAuth = ShowWebAuthAction(`$this`),
        analytics = WebAuthClickTracker(`$this`),
        onDismiss = WebAuthDismissAction(`$this`),
        smsReceiverUpdater = SmsReceiverRegistrar(`$this`),
        p1,
        48,
        0,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Skipping keeps the previous output and sends no analytics event.
      p1.skipToGroupEnd()
    }
  }
}
