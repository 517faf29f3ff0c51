package dalrodex.today.filterV2.presentation

import filterstate.CardsState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for CardsState emissions; every emission triggers a save of the view model's current
 * selections.
 */
internal class FiltersCollector(private val model: FilterViewModel) : FlowCollector<CardsState> {
    override suspend fun emit(value: CardsState) {
        // The emitted value is not used; the filters are read from the view model's current state.
        model.state.value.updateUselessFilters()
    }

    /**
     * Persists the current quick-filter and model selections through the two save use cases, quick
     * filters first, then models.
     */
    private suspend fun CardsState.updateUselessFilters() {
        model.getSaveUsersQuickFiltersUseCase.invoke(selectedQuickFilters.toNames())
        model.getSaveUsersModelsUseCase.invoke(selectedModels.toQuickFilterNames())
    }

}
