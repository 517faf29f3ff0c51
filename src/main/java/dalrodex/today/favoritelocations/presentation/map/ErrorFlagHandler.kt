/*
 * Coroutine exception handler that reports any uncaught failure by setting the view model's
 * cameraEvent state to true.
 */
package dalrodex.today.favoritelocations.presentation.map

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Sets the view model's error flag on any uncaught coroutine exception.
 */
class ErrorFlagHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: FavoriteLocationMapViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception and context are ignored, so every failure writes the same true value.
        viewModel.cameraEvent.value = true
    }
}
