/*
 * Saves its resume value, sets the top bit of its label, and returns what emit(null) on the held
 * mapper returns.
 */
package app.payment

internal class FlowEmitContinuation(
    private val flowState: OrderSummaryMapper,
) {
    private var label = 0
    private var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return flowState.emit(null)
    }
}
