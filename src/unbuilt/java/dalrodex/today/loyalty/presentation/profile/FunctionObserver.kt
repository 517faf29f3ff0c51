package dalrodex.today.loyalty.presentation.profile

import androidx.lifecycle.j0_2
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an observer so two wrappers of the same lambda count as the same observer.
 */
internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : j0_2<T>,
    FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun a(value: T) {
        function(value)
    }

    /**
     * Equality and hash both come from the wrapped function, so removing by an equal wrapper finds
     * the registered one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is j0_2<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
