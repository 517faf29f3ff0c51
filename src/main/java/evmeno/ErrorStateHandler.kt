/*
 * Acts as a coroutine exception handler that puts any Exception into the view model's state as
 * errorWithClose; other Throwables, such as Errors, leave the state unchanged.
 */
package evmeno

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update

class ErrorStateHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: MeltaTecViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is Exception) {
            viewModel.mutableState.update { it.copy(errorWithClose = exception) }
        }
    }
}
