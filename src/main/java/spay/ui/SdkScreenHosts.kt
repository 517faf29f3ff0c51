package spay.ui

import androidx.lifecycle.LifecycleOwner
import app.payment.FlowSink

// Hosts that the payment SDK's compiled collect pieces collect on and into: each is a lifecycle
// owner (repeatOnLifecycle runs on it) that takes the values collected for it. The SDK's screens that
// would implement them are absent and never opened (the SPaySdkApp stand-in opens none).

interface ResultSink : FlowSink

interface TitleHolder : FlowSink

interface LoyaltyHandler : FlowSink

interface DataSource : LifecycleOwner, FlowSink

interface ScreenHost : LifecycleOwner, FlowSink

interface LifecycleHost : LifecycleOwner, FlowSink

interface StoreFragment : LifecycleOwner, FlowSink

interface HostFragment : LifecycleOwner

interface ServicesFragment : LifecycleOwner, FlowSink

interface PaymentFragment : LifecycleOwner, FlowSink

/** A screen that collects the loyalty states into itself (RepeatOnLifecycleAction2). */
interface Binder : LifecycleOwner, LoyaltyHandler

/** A screen on whose lifecycle the banner summary is collected (PaymentSyncLauncher). */
interface PaymentSyncHost : LifecycleOwner

/** Something that writes out what it holds. */
interface FlushOwner {
    fun flush()

    companion object {
        @JvmStatic
        fun flush(owner: FlushOwner) = owner.flush()
    }
}
