/*
 * Adapts a plain function to a LiveData Observer and forwards each value to it.
 */
package app.ui.compose

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can match, and they are
        // compared by their function delegate.
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * The hash follows the wrapped function, consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
