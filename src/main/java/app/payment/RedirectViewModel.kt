package app.payment

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model of the SDK's host activity (spay.sdk.RedirectActivity), which no file holds: it has
 * the services and state that its compiled pieces read and set (LongValueSetter, EnableFlagAction,
 * SetBankAuthLambda, RequestPayBindingOtpCoroutine). Its other members (`checkToken`,
 * `handleSession`, `redirect`, `handle`) have callers but no body in any file. Nothing builds it while
 * the SDK's graph is not built (the SPaySdkApp stand-in is never ready).
 */
class RedirectViewModel(
    val paymentSessionHolder: PaymentSessionHolder,
    /** Asks the payment server again for the one-time password of a bound card's payment. */
    val payBindingOtpUseCase: BindingService,
) : ViewModel() {
    /** Set once the redirect's timer has run out (EnableFlagAction). */
    val flagHolder = FlagHolder()

    /** The one-shot event the activity gets (EnableFlagAction sends [NavigationSignal]). */
    val eventState = MutableStateFlow<Event?>(null)

    /** The time left on the redirect's timer, in milliseconds (LongValueSetter). */
    var redirectValue: Long = 0L

    /** The sign-in step the redirect is on (SetBankAuthLambda sets "Bank auth"). */
    val authStep = MutableStateFlow<String?>(null)
}

/** A flag that the redirect sets once its timer has run out. */
class FlagHolder {
    var flag: Boolean = false
}

/** Tells the activity to move on from the redirect. */
object NavigationSignal
