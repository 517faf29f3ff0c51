/*
 * Forwards each exception to every handler in the injected set; with an empty set the exception
 * goes nowhere.
 */
package app.errors

import app.callback.ErrorCallback

class ErrorDispatcher(
    private val handlers: Set<@JvmSuppressWildcards ErrorCallback>,
) {
    fun notifyHandlers(exception: Exception) {
        handlers.forEach { it.onError(exception) }
    }
}
