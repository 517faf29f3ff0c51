/*
 * Verifies a payment-binding OTP and reports the outcome to the service's router as screen events.
 * A loading state goes out first. The data source's verifyOtp response is then mapped to exactly
 * one event: a retryable no-internet error, a binding OTP error, or a payment success result.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

internal class PayBindingOtpResultAction(
    private val job: BindingService,
    private val jobId: PayBindingOtpRequestBody,
    private val worker: CoroutineDispatcher,
) {

    suspend operator fun invoke() {
        val sink = job.router
        // Sent before the request so the screen shows loading while verifyOtp suspends.
        sink.handleEvent(ScreenStateEvent(LoadingState()))

        // Only NoInternet gets a retry, which resends the OTP with the same request and worker.
        // Other errors become BindingOtpError. Success is the shared PaymentSuccessResult.
        val result = when (val response = job.dataSource.verifyOtp(jobId)) {
            is ContentResponse.Failure -> {
                when (response.error) {
                    is ErrorEntity.NoInternet -> {
                        ShowErrorEvent(
                            event = NoInternetConnectionError(
                                caller = PayBindingOtpAction(
                                    job = job,
                                    jobId = jobId,
                                    worker = worker,
                                )::invoke,
                            ),
                        )
                    }

                    else -> BindingOtpError(response.error)
                }
            }
            is ContentResponse.Success -> HandlePayResult(event = PaymentSuccessResult)
        }
        // Exactly one result event follows the loading event on every completed call.
        sink.handleEvent(
            event = result,
        )
    }
}
