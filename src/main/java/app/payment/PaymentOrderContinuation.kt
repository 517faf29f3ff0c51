/*
 * Sends a payment order and reports the outcome as one event to the presenter's event sink. A
 * loading screen state is emitted first. The repository, cast to PaymentRepository, then performs
 * paymentOrder. Success and each error kind are mapped to a result or error event. That event goes
 * to the same sink, so each call emits the loading event and then exactly one outcome event.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

/**
 * Отправляет заказ на оплату и передаёт результат в обработчик событий.
 */
internal suspend fun paymentOrderContinuation(
    orderRepository: PaymentPresenter,
    paymentRequest: PaymentOrderParams,
    scope: CoroutineDispatcher,
) {
    // The loading state is sent before the network call so the screen shows the wait while
    // paymentOrder suspends.
    orderRepository.eventSink
        .handleEvent(
            event = ScreenStateEvent(
                source = LoadingState()
            ),
        )
    val response = (orderRepository.repository as PaymentRepository).paymentOrder(
        body = paymentRequest.paymentOrderRequestBody
    )
    val event = when (response) {
        is ContentResponse.Failure -> when (val error = response.error) {
            is ErrorEntity.ApiError -> {
                ShowErrorEvent(
                    event = ApiErrorMessage(
                        messageError = response.error
                    )
                )
            }

            is ErrorEntity.BadRequest -> run slc@{
                val authError = AuthError(
                    error = response.error
                )

                return@slc HandlePayResult(
                    event = authError
                )
            }

            // The error carries a callback that, when invoked, reruns execute with the same
            // request and dispatcher.
            ErrorEntity.NoInternet -> {
                ShowErrorEvent(
                    event = NoInternetConnectionError(
                        caller = suspend {
                            orderRepository.execute(paymentRequest, scope)
                        },
                    )
                )
            }

            ErrorEntity.UnknownApiResult, ErrorEntity.TimeOut -> {
                // Unknown results and timeouts are retried only when the RETRIES toggle is on.
                // Otherwise they are reported as RetriesDisabledResult.
                if (!FeatureToggles.isEnabled(
                        orderRepository.featureToggles,
                        FeatureFlag.RETRIES,
                        null,
                    )
                ) {
                    HandlePayResult(
                        event = RetriesDisabledResult
                    )
                } else {
                    // The retry coroutine runs on the passed dispatcher, and its return value
                    // becomes the event sent below.
                    withContext(
                        context = scope,
                        block = RetryLimitCoroutine(
                            orderRepository,
                            paymentRequest,
                            scope,
                            null,
                        )
                    )
                }
            }

            else -> {
                // Any other error kind falls back to a generic system or internal error message.
                ShowErrorEvent(
                    event = ErrorInfo(
                        message = "Системная или внутренняя ошибка",
                    )
                )
            }
        }

        is ContentResponse.Success -> HandlePayResult(
            event = PaymentSuccessResult
        )
    }

    // Whichever branch was taken, its single event is delivered here.
    orderRepository.eventSink.handleEvent(
        event = event
    )
}
