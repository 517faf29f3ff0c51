/*
 * Coroutine exception handler that logs the exception's localized message under an empty tag, then
 * prints its stack trace without rethrowing. A null message is concatenated as the text null.
 */
package org.koin.generated.DefaultKy;

import kotlin.coroutines.CoroutineContext;

public final class LoggingExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public LoggingExceptionHandler(kotlinx.coroutines.CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        String message = exception.getLocalizedMessage();
        Logger.log("", "Caused an exception - \n" + message);
        exception.printStackTrace();
    }
}
