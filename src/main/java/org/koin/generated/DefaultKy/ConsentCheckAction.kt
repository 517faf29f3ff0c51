/*
 * Suspending action that asks the view model to show data for one hot key, but only when a refresh
 * is wanted.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ConsentCheckAction(
    private val shouldRefresh: Boolean,
    private val viewModel: ElkViewModel,
    private val event: ElkHotKey,
    private val stateFlow: State<ELKState>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (shouldRefresh) {
            // The current state is read on every call, so a load already in progress suppresses
            // the dispatch.
            if (!stateFlow.value.isLoading) {
                viewModel.dispatchElkEvent(DataShow(event))
            }
        }
    }
}
