/*
 * Continuation for ComposedDependencies.resolve. invokeSuspend stores the result, sets the sign
 * bit of stateBits, then calls resolve again, passing itself.
 */
package org.koin.generated.DefaultKy

class ResultContinuation(
    private val owner: ComposedDependencies
) {

    var source: ComposedDependencies? = null
    var result: Any? = null
    var key: String? = null
    var stateBits: Int = 0

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        stateBits = stateBits or Int.MIN_VALUE
        return ComposedDependencies.resolve(owner, null, null, this)
    }
}
