/*
 * Setter function that writes a long into the timer view model's timeout.
 */
package app.payment

internal class SetLongFieldLambda(
    private val target: CodeTimerViewModel,
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        target.timeoutMillis = value
    }
}
