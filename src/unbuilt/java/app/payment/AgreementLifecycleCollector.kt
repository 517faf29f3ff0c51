/*
 * Ties the agreement state flow to the fragment's lifecycle and hands it, with the listener, to
 * AgreementStateCollector.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.BnplAgreementFragment

private suspend fun BnplAgreementFragment.AgreementLifecycleCollector(
    lifecycleState: Lifecycle.State,
    state: Flow<Any?>,
    listener: BnplAgreementFragment,
) {
    // The block starts each time the lifecycle reaches this state and is cancelled when the
    // lifecycle drops below it.
    repeatOnLifecycle(lifecycleState) {
        state.AgreementStateCollector(listener)
    }
}
