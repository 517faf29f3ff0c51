/*
 * Saves the value it is resumed with, sets the top bit of its label, then returns whatever
 * execute(null) on the held use case returns.
 */
package app.payment

internal class IoResumeContinuation(
    private val io: ConfirmOtpUseCase,
) {
    private var label = 0
    private var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return io.execute(null)
    }
}
