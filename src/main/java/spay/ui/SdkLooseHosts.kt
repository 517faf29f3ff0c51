package spay.ui

// Hosts that more of the payment SDK's compiled collect pieces name and no file holds, joined to
// the hosts already written (SdkScreenHosts.kt). The SDK's screens are never opened (the SPaySdkApp
// stand-in opens none).

/**
 * The lifecycle owner that takes the values collected for it (LifecycleSinkSuspend): the same host as
 * [LifecycleHost], whose collect piece (LifecycleCollectSuspend) is the same block.
 */
typealias LifecycleSink = LifecycleHost

/**
 * A screen of the SDK that reacts when the phone is shaken (ShakeDetector calls [onShake]); no file
 * holds one.
 */
abstract class ShakeFragment : androidx.fragment.app.Fragment() {
    abstract fun onShake()
}

/** A screen's state, as the stand-in bank screen (FakeBankFragment) reads it: it closes on [Success]. */
sealed interface ViewState {
    object Success : ViewState
}

/** An event that a screen hands to the SDK's analytics (the no-active-cards screen, LifecycleOwnerRef). */
sealed class AnalyticsDataEvent {
    class CommonAnalyticsEvent(val analyticsEvent: app.payment.MetricEvent) : AnalyticsDataEvent()
}
