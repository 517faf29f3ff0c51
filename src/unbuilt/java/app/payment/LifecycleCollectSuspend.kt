package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ho.g_2
import spay.ui.LifecycleHost

/**
 * Collection restarts each time owner reaches minState and is cancelled when it drops below it.
 */
suspend fun LifecycleCollectSuspend(owner: LifecycleHost, minState: Lifecycle.State, flow: g_2<Any>, sink: LifecycleHost) {
    owner.repeatOnLifecycle(state = minState, block = LifecycleCollectLambda(flow, null, sink))
}
