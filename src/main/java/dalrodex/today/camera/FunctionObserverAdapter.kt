/*
 * Turns a one-argument function into a LiveData observer that passes each changed value straight
 * to it.
 */
package dalrodex.today.camera

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equality follows the wrapped function
internal class FunctionObserverAdapter(function: Function1<Any?, Unit>):
    Observer<Any?>, FunctionAdapter {

    private val function = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any other adapter wrapping the same function counts as equal, so equality lookups match a
     * fresh wrapper of that function.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * The hash follows the delegate too, keeping it consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
