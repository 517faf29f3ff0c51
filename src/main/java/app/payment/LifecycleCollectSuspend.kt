/*
 * Runs LifecycleCollectBlock over flow with sink each time owner reaches minState;
 * repeatOnLifecycle cancels it whenever owner drops below that state.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.LifecycleHost

suspend fun LifecycleCollectSuspend(owner: LifecycleHost, minState: Lifecycle.State, flow: Flow<Any>, sink: LifecycleHost) {
    owner.repeatOnLifecycle(state = minState, block = LifecycleCollectBlock(flow, null, sink))
}
