/*
 * Runs a delayed subscription payment in a coroutine. It waits, shows loading, executes the
 * payment use case, passes the outcome to the success or failure callbacks or to onDataLoadError,
 * then hides loading.
 */
package dalrodex.today.presenters.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import requests.PaymentRequest
import types.PaymentType

internal class PriorityCardPaymentJob(
    private val delayMillis: Long,
    private val model: SubscriptionPayViewModel,
    private val integer: Int?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        // runCatching also catches a throw from showLoading or from building the request, so those
        // go to onDataLoadError as well.
        val result = runCatching {
            model.showLoading()
            val useCase = model.paymentUseCase
            val request = PaymentRequest(PaymentType.SUBSCRIPTION.value)
            useCase.execute(request)
        }
        val error = result.exceptionOrNull()
        if (error == null) {
            // getOrThrow cannot throw here because error is null; integer is passed only to the
            // success callback.
            result.getOrThrow().fold(
                PriorityCardPaymentSuccessCallback(model, integer),
                PriorityCardPaymentFailureCallback(model),
            )
        } else {
            model.onDataLoadError(error)
        }
        model.hideLoading()
    }
}
