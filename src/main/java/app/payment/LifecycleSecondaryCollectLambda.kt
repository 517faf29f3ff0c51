/*
 * Runs SecondaryCollectLambda over the flow and target each time the owner reaches the given
 * lifecycle state. repeatOnLifecycle cancels that run when the state drops, and suspends until the
 * owner is destroyed.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

import spay.ui.ScreenHost

private suspend fun lifecycleSecondaryCollect(
    owner: ScreenHost,
    lifecycleState: Lifecycle.State,
    flow: Flow<UiEvent?>,
    target: ScreenHost
) = owner.repeatOnLifecycle(lifecycleState, SecondaryCollectLambda(flow, target))
