/*
 * Runs an SdkFlowCollector over load, with the binding and primary fragment, while the fragment's
 * lifecycle is at least the given state. repeatOnLifecycle cancels it below that state and
 * restarts it when the state is reached again.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.ListScreenFragment

class ObserveLifecycleCoroutine(
    private val self: ListScreenFragment,
    private val state: Lifecycle.State,
    private val load: Flow<Any?>,
    private val result: ListBinding,
    private val primary: ListScreenFragment
) {
    suspend fun run() {
        self.repeatOnLifecycle(state, SdkFlowCollector(load, result, primary))
    }
}
