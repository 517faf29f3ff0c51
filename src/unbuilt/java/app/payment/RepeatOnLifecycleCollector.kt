/*
 * Runs a ScenarioCollectCoroutine over the flow each time the host fragment's lifecycle reaches
 * the given state, and cancels it when the lifecycle drops below that state. collect suspends
 * until the lifecycle is destroyed.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.HelpersFragment

class RepeatOnLifecycleCollector(
    private val host: HelpersFragment,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<*>,
    private val owner: HelpersFragment,
) {
    suspend fun collect() {
        host.repeatOnLifecycle(
            state = lifecycleState,
            block = ScenarioCollectCoroutine(flow, null, owner),
        )
    }
}
