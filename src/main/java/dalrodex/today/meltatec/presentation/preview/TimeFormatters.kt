/*
 * Holds a shared 24-hour "HH:mm" formatter and a private adapter that turns a one-argument Kotlin
 * function into an androidx.lifecycle Observer, passing each change to that function.
 */
package dalrodex.today.meltatec.presentation.preview

import androidx.lifecycle.Observer
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.FunctionAdapter

/**
 * The system zone is captured once at initialization, so later device zone changes are not picked
 * up.
 */
val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    .withZone(ZoneId.systemDefault())

// Wraps a Kotlin function as an Observer; equality and hash follow the wrapped function.
private class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
