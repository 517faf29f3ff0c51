/*
 * Runs a CollectNoCardFragmentContinuation over the StateFlow and source fragment each time the
 * fragment reaches lifecycleState, using repeatOnLifecycle.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import spay.ui.NoCardFragment

internal class RepeatOnLifecycleBlock(
    private val fragment: NoCardFragment,
    private val lifecycleState: Lifecycle.State,
    private val flow: kotlinx.coroutines.flow.StateFlow<*>,
    private val source: NoCardFragment
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(lifecycleState, CollectNoCardFragmentContinuation(flow, null, source))
    }
}
