/*
 * Adapts a plain one-argument function into a LiveData Observer, forwarding each changed value to
 * it.
 */
package dalrodex.today.profile.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two observers that wrap the same function are equal, with a matching hashCode, so
     * equality-based lookups treat a second wrapper around that function as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter)
                && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function as Function<*>

    override fun hashCode() = getFunctionDelegate().hashCode()
}
