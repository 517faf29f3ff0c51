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
        // Progress is shown before verification so the UI reflects the suspended network call.
        sink.handleEvent(ShowProgress(ProgressTag()))

        // Only NoInternet gets a retry, which resends the OTP with the same request and worker.
        // Other errors become BindingOtpError. Success reads the shared PayStatusHolder.payStatus.
        val result = when (val response = job.dataSource.verifyOtp(jobId)) {
            is ContentResponse.Failure -> {
                when (response.error) {
                    is ErrorEntity.NoInternet -> {
                        NoInternetResult(
                            message = NoInternetConnectionError(
                                sendOtp = PayBindingOtpAction(
                                    job = job,
                                    jobId = jobId,
                                    worker = worker,
                                ),
                            ),
                        )
                    }

                    else -> BindingOtpError(response.error)
                }
            }
            is ContentResponse.Success -> HandlePayResult(status = PayStatusHolder.payStatus)
        }
        // Exactly one result event follows the progress event, whether verification succeeded or
        // failed.
        sink.handleEvent(
            event = result,
        )
    }
}
