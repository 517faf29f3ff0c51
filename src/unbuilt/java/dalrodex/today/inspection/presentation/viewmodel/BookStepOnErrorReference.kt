/*
 * Wraps a BookStepViewModel receiver as a one-argument function, so a Throwable passed to invoke
 * reaches that view model's onError.
 */
package dalrodex.today.inspection.presentation.viewmodel

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BookStepOnErrorReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, BookStepViewModel::class.java, "onError", "onError(Ljava/lang/Throwable;)V", 0),
    Function1<Throwable, Unit> {
    /**
     * The receiver must be a BookStepViewModel; any other receiver makes this cast throw
     * ClassCastException.
     */
    fun invokeOnError(p1: Throwable) {
        (receiver as BookStepViewModel).onError(p1)
    }

    override fun invoke(p1: Throwable) {
        invokeOnError(p1)
    }
}
