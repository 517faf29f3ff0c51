/*
 * Reference to ProfileViewModel.onError bound to a view model, so a Throwable can be passed on
 * through a plain one-argument function.
 */
package dalrodex.today.profile.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ErrorReference(model: Any?) : FunctionReferenceImpl(1, model, ProfileViewModel::class.java, "onError", "onError(Ljava/lang/Throwable;)V", 0), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        (this.receiver as ProfileViewModel).onError(p1)
    }
}
