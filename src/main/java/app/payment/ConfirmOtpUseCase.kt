package app.payment

import spay.sdk.data.dto.response.otp.ConfirmOtpResponseBodyDto

/**
 * Confirms the OTP code that the user typed: sends the params' confirmation request
 * ([ConfirmOtpCodeUseCaseRequestParams.confirmOtpRequest]) to the payment gateway and hands back its
 * answer, or the failure, as a [Result]. Its compiled continuations (`IoResumeContinuation`,
 * `PresenterContinuation`, `ProcessContinuation3`) run it.
 */
class ConfirmOtpUseCase(private val api: PaymentGatewayApi) {
    suspend fun execute(params: Any?): Result<ConfirmOtpResponseBodyDto?> = runCatching {
        api.confirmOtp((params as ConfirmOtpCodeUseCaseRequestParams).confirmOtpRequest).body()
    }
}
