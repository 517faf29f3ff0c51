/*
 * Asks the owner's use case to send a pay-binding OTP for the current session id, passing
 * Dispatchers.IO as the dispatcher.
 */
package app.payment

import kotlinx.coroutines.Dispatchers
import spay.sdk.domain.model.request.PayBindingOtpRequestBody

class RequestPayBindingOtpCoroutine(private val owner: RedirectViewModel) {
    suspend fun run() {
        // The session holder must be a PaymentState, or the cast throws ClassCastException.
        owner.payBindingOtpUseCase.sendOtp(PayBindingOtpRequestBody((owner.paymentSessionHolder as PaymentState).getSessionId()),
            Dispatchers.IO
        )
    }
}
