/*
 * Coroutine exception handler that hands every uncaught exception to the view model's
 * throwableEvents through q. It is registered under the key the caller passes in.
 */
package app.map.viewmodel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ErrorReportingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: MapViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.throwableEvents.q(exception)
    }
}
