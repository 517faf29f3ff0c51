/*
 * Coroutine exception handler that writes uncaught failures into the payment-methods view model's
 * UI state, turning loading off and setting the error.
 */
package app.paymentmethods

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update

class PaymentMethodsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: PaymentMethodsViewModel
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Throwables that are not an Exception, such as an Error, are ignored here.
        if (exception is Exception) {
            viewModel.mutableUiState.update { it.copy(loading = false, error = exception) }
        }
    }
}
