/*
 * Adapts a Kotlin lambda into a LiveData Observer and passes each changed value to that lambda.
 */
package dalrodex.today.fragments.map.cards

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter(
    private val function: Function1<Any, Unit>
) : Observer<Any>, FunctionAdapter {

    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    /**
     * Two adapters are equal when they wrap the same function, and hashCode matches that rule. A
     * second adapter built around the same lambda therefore matches the first in equality and hash
     * lookups.
     */
    override fun equals(other: Any?): Boolean {
        val observer = other as? Observer<*>
        val adapter = observer as? FunctionAdapter

        return adapter != null &&
            getFunctionDelegate() == adapter.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> =
        function as Function<*>

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
