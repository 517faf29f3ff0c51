/*
 * Adapts a plain Kotlin function into an Observer, forwarding every changed value to that
 * function.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import androidx.lifecycle.Observer

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<@ParameterName(name = "value") Any?, Unit>) : Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    /**
     * Two observers are equal when both are function adapters wrapping equal functions, so an
     * observer built around the same function matches this one on removal; hashCode follows the
     * same delegate.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
