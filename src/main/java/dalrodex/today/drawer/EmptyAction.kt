/*
 * Shared no-op callback; invoking it does nothing.
 */
package dalrodex.today.drawer

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
