/*
 * Wraps a no-argument lambda so invoking this object runs it.
 */
package dalrodex.today.drawer

internal class InvokeCallback(private val function: () -> Unit) : () -> Unit {
    override fun invoke() {
        function()
    }
}
