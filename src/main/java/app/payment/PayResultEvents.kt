package app.payment

import spay.sdk.domain.model.response.ErrorEntity

// The events of the payment's outcome that the payment order use case (PaymentOrderContinuation), its
// retry (RetryLimitCoroutine), the bound card's OTP payment (PayBindingOtpResultAction) and the redirect's
// sign-in (RedirectAuthCoroutine) send to the flow's router, and no file holds. The SDK's graph is not
// built (the SPaySdkApp stand-in is never ready), so nothing sends them; each has what its senders give.

/** How the payment ended, which the flow handler turns into the order screen's state. */
data class HandlePayResult(val event: PayStatus) : BaseHolder()

/** The outcome a [HandlePayResult] carries. */
sealed class PayStatus

/** The server or the sign-in refused the payment, with the error it gave. */
data class AuthError(val error: ErrorEntity) : PayStatus()

/** The server took the payment. */
object PaymentSuccessResult : PayStatus()

/** The order's request timed out or gave no known answer, and it is not tried again. */
object RetriesDisabledResult : PayStatus()

/** Shows [source] as the screen's state (the loading state while a request runs). */
data class ScreenStateEvent(val source: BaseRoute) : BaseHolder()

/** Shows the error route [event] (a message, or the no-internet screen with its retry). */
data class ShowErrorEvent(val event: BaseRoute) : BaseHolder()

/** The error route of an error that the payment server answered. */
data class ApiErrorMessage(val messageError: ErrorEntity) : BaseRoute()

/** The server refused a bound card's one-time password with [errorResponse]. */
data class BindingOtpError(val errorResponse: ErrorEntity) : BaseHolder()

/** The plan of a payment in parts could not be had; [exception] says why (BnplPlanFetchBlock). */
data class BnplFailure(val exception: ErrorEntity) : BaseRoute()
