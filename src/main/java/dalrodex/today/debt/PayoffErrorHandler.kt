/*
 * Passes each exception it is called with to the held DebtViewModel's handleException.
 */
package dalrodex.today.debt

internal class PayoffErrorHandler(private val receiver: DebtViewModel) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        receiver.handleException(error)
    }
}
