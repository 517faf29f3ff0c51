/*
 * Suspend block that passes StateCollectBlock over flow and eventHandler to repeatOnLifecycle on
 * owner, so collection runs while at least minState; scope is unused.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import spay.ui.LifecycleHost

class LifecycleCollectLambda(
    val owner: LifecycleHost,
    val minState: Lifecycle.State,
    val flow: kotlinx.coroutines.flow.StateFlow<*>,
    val eventHandler: EventHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(minState, StateCollectBlock(flow, eventHandler))
    }
}
