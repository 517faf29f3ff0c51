/*
 * Runs PaymentStateCollectCoroutine over the flow each time the owner reaches the given lifecycle
 * state, cancelling it when the owner falls below that state.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.FakeBankFragment

internal suspend fun collectOnLifecycle(
    owner: FakeBankFragment,
    state: Lifecycle.State,
    flow: Flow<Any?>,
    collector: FakeBankFragment,
) {
    owner.repeatOnLifecycle(state) {
        PaymentStateCollectCoroutine(flow, collector)()
    }
}
