/*
 * Runs CollectFlowLambda with the flow and callback each time the fragment reaches the given
 * lifecycle state. The run is cancelled whenever the fragment drops below that state.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

import spay.ui.FraudReviewHintFragment

private suspend fun lifecycleCollect2(
    context: FraudReviewHintFragment,
    lifecycleState: Lifecycle.State,
    flow: Flow<FraudReviewHintEvent?>,
    callback: CollectCallback
) {
    context.repeatOnLifecycle(lifecycleState, CollectFlowLambda(flow, callback))
}
