/*
 * Wraps a plain function as a LiveData observer, so that each value the observer receives is
 * passed straight to that function. Equality and hash code both come from the wrapped function, so
 * a second wrapper around the same lambda matches the first wherever observers are compared or
 * kept in hashed collections.
 */
package app.map.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        // Any observer that also exposes a function delegate can match, not just this class, and
        // only the delegates are compared.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.functionDelegate
        }
        return false
    }

    /**
     * Hashes the delegate so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
