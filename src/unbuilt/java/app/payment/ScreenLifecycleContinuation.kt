/*
 * Runs CollectAndPersistCoroutine over the boolean flow each time the fragment's lifecycle reaches
 * state.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.HelpersFragment

internal suspend fun screenLifecycleContinuation(
    screen: HelpersFragment,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    otherScreen: HelpersFragment,
) {
    // Collection is cancelled whenever the lifecycle falls below state, and this call suspends
    // until the lifecycle is destroyed.
    screen.repeatOnLifecycle(
        state = state,
        block = CollectAndPersistCoroutine(flow, null, otherScreen)
    )
}
