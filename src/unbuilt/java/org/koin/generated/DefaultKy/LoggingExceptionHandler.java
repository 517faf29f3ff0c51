package org.koin.generated.DefaultKy;

import kotlin.coroutines.CoroutineContext;

public final class LoggingExceptionHandler extends kotlin.coroutines.a_2 implements eo.l0_2 {
    public LoggingExceptionHandler(eo.l0_2.b_2 key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        String message = exception.getLocalizedMessage();
        Logger2.log("", "Caused an exception - \n" + message);
        exception.printStackTrace();
    }
}
