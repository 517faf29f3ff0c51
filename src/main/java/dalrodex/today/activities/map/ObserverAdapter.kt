/*
 * Wraps a Kotlin lambda so that it can be registered as a LiveData Observer and also be compared
 * as a function adapter.
 */
package dalrodex.today.activities.map

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Позволяет преобразовать функцию Kotlin типа (T) -> Unit в [Observer]
 * навязанный из Java библиотек
 */
internal class ObserverAdapter<L>(
    private val function: (L) -> Unit
) : Observer<L>, FunctionAdapter {

    override fun onChanged(value: L) {
        function.invoke(value)
    }

    /**
     * Two adapters are equal when they wrap the same lambda, so an observer can later be found by
     * the lambda alone. hashCode follows the same delegate to keep equal adapters in one hash
     * bucket.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function

}
