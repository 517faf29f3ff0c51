package ui.spay

import androidx.lifecycle.LifecycleOwner
import app.payment.FlowSink
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// Hosts that the payment SDK's compiled collect pieces import from `ui.spay`: lifecycle owners
// that take the values collected for them. Their screens are absent and never opened (the SPaySdkApp
// stand-in opens none).

interface ViewLifecycleOwner : LifecycleOwner, FlowSink

interface SpayViewModel : FlowSink

/** The SDK's bottom sheet that takes the values of the flow it observes. */
abstract class SdkFlowBottomSheetDialogFragment : BottomSheetDialogFragment(), FlowSink

/** The same host as `spay.ui.LifecycleHost`, imported from this package by ContextFlowCollect. */
typealias LifecycleHost = spay.ui.LifecycleHost
