package app.payment

import spay.sdk.SPaySdkApp
import spay.sdk.SdkComponent
import spay.sdk.api.PaymentResult

// The payment SDK's screen-wide state that its screens (BaseFragment2) read and no file holds.

/**
 * The SDK's process-wide state: the merchant's callback that a payment's result goes to. The
 * SPaySdkApp stand-in answers every payment itself (never ready, unpaid), so nothing sets it.
 */
object SdkConfig {
    var paymentResultHandler: ((PaymentResult) -> Unit)? = null

    /** The SDK's graph that its screens take their launch settings from; the SPaySdkApp stand-in builds none. */
    val component: SdkComponent? get() = SPaySdkApp.instance.sdkComponent

    /** The lock under which the SDK's component is read and made. */
    @JvmField
    val lock = Any()

    /** The session's data and its extra that a new payment clears (`BnplSessionReset`); what sets them is in no file. */
    @JvmField
    var sessionData: Any? = null

    @JvmField
    var sessionExtra: Any? = null
}

/** The payment's launch settings that the SDK's screens read (its component hands them over). */
interface ConfigData {
    fun getTransactionId(): String?
}

/** The lifecycle events an SDK screen sends its view model (BaseFragment2). */
object CreateEvent : ScreenEvent()

object ResumeEvent : ScreenEvent()

object StartEvent : ScreenEvent()

object StopEvent : ScreenEvent()
