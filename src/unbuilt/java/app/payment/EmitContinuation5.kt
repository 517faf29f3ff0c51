/*
 * Resumes ValueCollector.emit after a suspension. invokeSuspend stores the resumed value in input,
 * marks pc, and calls emit again, passing null and itself.
 */
package app.payment

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class EmitContinuation5(
    private val owner: ValueCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var input: Any? = null
    var pc: Int = 0
    override fun invokeSuspend(input: Any?): Any? {
        this.input = input
        // Setting the sign bit changes only that bit and leaves the lower bits of pc as they were.
        pc = pc or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
