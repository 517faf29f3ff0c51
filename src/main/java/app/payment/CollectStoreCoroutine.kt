/*
 * Collects the flow through a CollectorWithErrorStore bound to errorStore while the store fragment
 * is at least minState, and suspends until that lifecycle is destroyed.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.StoreFragment

suspend fun collectStore(store: StoreFragment, minState: Lifecycle.State, flow: Flow<*>, errorStore: StoreFragment) {
    val collectorWithErrorStore = CollectorWithErrorStore(flow, null, errorStore)
    store.repeatOnLifecycle(minState, collectorWithErrorStore)
}
