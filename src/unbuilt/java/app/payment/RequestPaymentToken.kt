/*
 * Fetches a payment token and reports the outcome to the screen state. It first sends a loading
 * state, then one result mapped from the service response. Success wraps the token data, while
 * failures are mapped by error kind. Two failures carry retry actions built from the same
 * presenter, request and scope: API errors while Bnpl is on, and a lost connection.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

class RequestPaymentToken(
    private val presenter: PaymentCardsCollector,
    private val request: PaymentTokenRequest,
    private val scope: CoroutineDispatcher,
) {
    suspend fun run() {
        (presenter.stateSource as EventSender).send(ShowLoading(LoadingState()))
        (presenter.stateSource as EventSender).send(
            when (val result = (presenter.cardSource as PaymentTokenService).getPaymentToken(request.body)) {
                is ContentResponse.Failure -> {
                    failureResult(result)
                }

                is ContentResponse.Success -> {
                    ResultWrapper(
                        PaymentTokenSuccess(result.data),
                    )
                }
                else -> {
                    // Any response subtype other than Failure or Success throws.
                    throw NoWhenBranchMatchedException()
                }
            },
        )
    }

    /**
     * Maps each error kind to its own result. Kinds not listed fall through to the
     * malformed-request-or-response message.
     */
    private fun failureResult(failure: ContentResponse.Failure): ActionResult =
        when (val error = failure.error) {
            is ErrorEntity.ApiError ->
                if (request.body.isBnplEnabled) {
                    // The retry request is a copy with isBnplEnabled false, so the retry asks for
                    // a token without Bnpl. The original request is left unchanged.
                    val request =
                        request.copy(
                            body =
                                request.body.copy(
                                    isBnplEnabled = false,
                                ),
                        )
                    ResultWrapper(
                        ErrorWithBnplEnabled(
                            failure.error,
                            BnplRetryAction(presenter, request, scope),
                        ),
                    )
                } else {
                    // When Bnpl is already off, an API error gets no retry action.
                    ResultWrapper(ErrorState(failure.error))
                }

            is ErrorEntity.BadRequest -> {
                // Maps the error's fraud-monitoring check result to a state that decides which
                // result is returned.
                val fraudMonState =
                    presenter.resultSource.mapToState(
                        error.fraudMonCheckResult,
                    )
                val isKnownState =
                    fraudMonState is DenyResult ||
                        fraudMonState is DenyBlockState ||
                        fraudMonState is DenyOtherState ||
                        fraudMonState is ReviewHint
                when {
                    fraudMonState is DefaultPolicy -> {
                        // DefaultPolicy gets the same fixed system-error message as
                        // ErrorEntity.Unknown.
                        ErrorResult(ErrorInfo("Системная или внутренняя ошибка"))
                    }

                    isKnownState -> {
                        // Only the four deny and review states pass through as
                        // FraudMonCheckResult2.
                        FraudMonCheckResult2(fraudMonState)
                    }
                    else -> {
                        // Any other fraud-monitoring state throws.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            is ErrorEntity.NoInternet ->
                ErrorResult(
                    NoInternetConnectionError(
                        NoInternetRetryAction(
                            presenter,
                            request,
                            scope,
                        ),
                    ),
                )
            is ErrorEntity.TimeOut -> ErrorResult(TimeoutFailure())

            is ErrorEntity.Unknown -> ErrorResult(ErrorInfo("Системная или внутренняя ошибка"))

            else ->
                ErrorResult(ErrorInfo("Некорректный формат запроса или ответа"))
        }
}
