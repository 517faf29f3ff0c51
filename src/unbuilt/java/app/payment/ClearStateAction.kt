/*
 * Each call sets countdown.retryTrigger to a new ClearedState instance.
 */
package app.payment

class ClearStateAction(private val countdown: CountdownViewModel) : () -> Unit {
    override fun invoke() {
        countdown.retryTrigger.value = ClearedState()
    }
}
