/*
 * Collects the state flow into a TargetCollector built from the binding and the optional context,
 * and stays suspended until it is cancelled.
 */
package app.payment

import android.content.Context
import kotlinx.coroutines.flow.StateFlow

class CollectLaunchCoroutine(
    private val stateFlow: StateFlow<Any?>,
    private val sdkBindingImpl: Binding,
    private val spaySDK: Context?
) {
    suspend fun run() {
        stateFlow.collect(TargetCollector(sdkBindingImpl, spaySDK))
    }
}
