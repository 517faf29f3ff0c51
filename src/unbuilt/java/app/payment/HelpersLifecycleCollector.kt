/*
 * Collects helper items from the repository while the fragment stays in the given lifecycle state.
 */
package app.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import spay.ui.HelpersFragment

internal class HelpersLifecycleCollector(
    private val owner: HelpersFragment,
    private val lifecycleState: Lifecycle.State,
    private val flow: MappingFlowCollector,
    private val repository: ItemRepository,
    private val context: Context,
) {
    suspend operator fun invoke() {
        // Collection restarts each time the state is reached and is cancelled when it is left. The
        // call suspends until the lifecycle is destroyed.
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect(ValuePair(repository, context))
        }
    }
}
