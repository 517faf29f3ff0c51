package dalrodex.today.activities.map

import androidx.lifecycle.j0_2
import kotlin.jvm.internal.FunctionAdapter

/**
 * Позволяет преобразовать функцию Kotlin типа (T) -> Unit в [j0_2]
 * навязанный из Java библиотек
 */
internal class ObserverAdapter<L>(
    private val function: (L) -> Unit
) : j0_2<L>, FunctionAdapter {

    override fun a(t: L) {
        function.invoke(t)
    }

    /**
     * Two adapters are equal when they wrap the same Kotlin function, so removing an observer with
     * a new adapter around the same lambda matches the one that was added.
     */
    override fun equals(other: Any?): Boolean {
        if (other is j0_2<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Kept consistent with equals by hashing the wrapped function.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function

}
