/*
 * Suspend block that sends a DataShow event with the stored info card to the view model. It does
 * so only when checking is active and the state, read when the block runs, is not loading.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ConditionalDispatchCoroutine(
  val isCheckActive: Boolean,
  val viewModel: ElkViewModel,
  val info: InfoCardModel,
  val state: State<ELKState>
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    if (isCheckActive && !state.value.isLoading) {
      viewModel.`dispatchElkEvent`(DataShow(info))
    }
  }
}
