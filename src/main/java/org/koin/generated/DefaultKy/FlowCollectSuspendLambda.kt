package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class FlowCollectSuspendLambda(val owner: StateViewModel, val target: androidx.compose.runtime.MutableState<Any?>) : suspend (CoroutineScope) -> Unit {
    // collects the owner's flow for as long as the coroutine lives
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // collect suspends until the flow completes or this coroutine is cancelled. Each item goes
        // to a collector built around target.
        val new_ = owner.scope
        val collector = StateCollector(target)
        new_.collect(collector)
    }
}
