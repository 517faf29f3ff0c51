/*
 * Copies each emitted radar filter value into the UI state, with null stored as is. After each
 * update it asks the view model to refresh its empty state.
 */
package dalrodex.today.feature.radar

import filters.RadarItemsData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class TargetCollector(
  private val viewModel: RadarContentViewModel,
) : FlowCollector<RadarItemsData?> {

  override suspend fun emit(value: RadarItemsData?) {
    updateTarget(value)
  }

  private suspend fun updateTarget(filters: RadarItemsData?) = viewModel.uiStateFlow.update { state ->
    state.copy(filters = filters)
  }.also {
    // Runs only after the filters are in the state.
    viewModel.refreshEmptyStateOf()
  }
}
