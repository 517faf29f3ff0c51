/*
 * Collects a loyalty state flow only while the lifecycle is at least minState.
 */
package app.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.Binder

internal class RepeatOnLifecycleAction2(
    private val lifecycleOwner: Binder,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<Any?>,
    private val viewModel: Binder,
    private val context: Context,
) {

    suspend operator fun invoke() {
        // A fresh CollectLoyaltyFlow starts each time minState is reached and is cancelled when
        // the state drops below it.
        lifecycleOwner.repeatOnLifecycle(
            state = minState,
            block = { CollectLoyaltyFlow(stateFlow, viewModel, context).collect() },
        )
    }
}
