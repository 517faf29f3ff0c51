/*
 * Factory that builds a LoggingExceptionHandler from the coroutine exception handler key.
 */
package org.koin.generated.DefaultKy

object ServiceFactoryLambda : Function0<Any?> {
    override fun invoke(): Any? = LoggingExceptionHandler(kotlinx.coroutines.CoroutineExceptionHandler.Key)
}
