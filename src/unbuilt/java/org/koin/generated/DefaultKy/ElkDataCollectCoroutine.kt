package org.koin.generated.DefaultKy

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import sid.sdk.ui.models.root.ELKData

class ElkDataCollectCoroutine(
    val viewModel: ElkViewModel,
    val data: ELKData,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Order matters: the state is emitted before synchronization, so collectors see the new data
     * first.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dividerState.emit(data)
        // The storage flags the data under its string form only when no widget key can be built
        // and the data is not already filled; the cast fails if the storage is another implementation.
        if (with(viewModel) { data.buildWidgetKey() } == null && !data.isFill) {
            val requested = viewModel.dependencies
            val loadConfig = data.toString()
            (requested as ColorModeHolder).setFlag(loadConfig, true)
        }
        viewModel.elkController.synchronize(data, data.load, (data as? ElkDataModel)?.config)
        val visible = with(viewModel) { data.buildWidgetKey() } != null
        viewModel.updateVisibility(visible, null, null, null, data)
        val repository = viewModel.repository as ElkRepositoryImpl
        // Collection runs in viewModelScope, so it ends when the ViewModel is cleared; each call
        // starts another collector.
        combine(
            repository.sourceFlow,
            repository.stateFlow,
            repository.eventFlow,
            repository.resultFlow,
            repository.progressFlow,
            StoreFlowsCombineLambda(viewModel, null)
        ).launchIn(viewModel.viewModelScope)
        viewModel.viewModelScope.launch(block = ViewModelStartupCoroutine(viewModel, null))
        viewModel.viewModelScope.launch(block = ViewModelObserverCoroutine(viewModel, null))
    }
}
