/*
 * Sends every flow value to a StateCollector wrapping the owner reference.
 */
package app.payment

import kotlinx.coroutines.flow.Flow
import spay.ui.LifecycleOwnerRef

suspend fun collectState(flow: Flow<Any?>, owner: LifecycleOwnerRef) {
    flow.collect(StateCollector(owner))
}
