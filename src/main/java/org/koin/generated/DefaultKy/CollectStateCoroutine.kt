/*
 * When run, reads the state's current value at that moment and dispatches it to the view model
 * wrapped in a DismissAction.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class CollectStateCoroutine(
	private val viewModel: ElkViewModel,
	private val state: State<ElkDataModel>
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.dispatchElkEvent(DismissAction(state.value))
	}
}
