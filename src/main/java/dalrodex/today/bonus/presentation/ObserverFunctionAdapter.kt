/*
 * Adapts a plain Kotlin function into a lifecycle Observer, passing each changed value straight to
 * that function.
 */
package dalrodex.today.bonus.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality goes by the wrapped function, so two adapters built around the same function
        // compare equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashing follows the wrapped function so it agrees with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
