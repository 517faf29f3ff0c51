/*
 * Adapts a plain function into a LiveData Observer that receives untyped values.
 */
package dalrodex.today.debt

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
