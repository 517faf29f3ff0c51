/*
 * Yields false for a Params result or a VisibilityState holding PaymentState2, else true.
 */
package app.payment

class ResultFilterCoroutine(private val state: ErrorStore) {
    private val result: Any = state.result

    suspend fun run(): Boolean =
        result !is Params && (result !is VisibilityState || result.content !is PaymentState2)
}
