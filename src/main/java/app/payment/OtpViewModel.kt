package app.payment

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model of the SDK's one-time password screen (spay.ui.OtpFragment), which no file holds;
 * its factory (OtpSessionFactory) builds it on the screens' context, session and router. It has what
 * its compiled pieces set (ResetValueLambda); what the screen's intentions do is in no file, and the
 * SDK's screens are never opened (the SPaySdkApp stand-in is never ready).
 */
class OtpViewModel(
    presenterContext: PresenterContext,
    paymentSessionHolder: PaymentSessionHolder,
    router: Router,
) : BaseViewModel(presenterContext, paymentSessionHolder, router) {
    /** The OTP timer's remaining time; -1 while no timer runs (ResetValueLambda). */
    val timerValue = MutableStateFlow(-1L)
}
