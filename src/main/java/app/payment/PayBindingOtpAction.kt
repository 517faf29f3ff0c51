/*
 * Resends the OTP for a payment binding by calling the service's sendOtp with the stored request
 * body and dispatcher.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.request.PayBindingOtpRequestBody

internal class PayBindingOtpAction(
    private val job: BindingService,
    private val jobId: PayBindingOtpRequestBody,
    private val worker: CoroutineDispatcher,
) {

    suspend operator fun invoke() {
        job.sendOtp(jobId, worker)
    }
}
