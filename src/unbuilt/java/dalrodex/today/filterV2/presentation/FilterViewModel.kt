/*
 * Holds the filter screen's CardsState in one MutableStateFlow and rebuilds it from three sources:
 * quick filters and cached car groups, both collected in init, and a filter fetch that runs once
 * at start and again on refresh. Most user actions apply one CardsState transformation, re-apply
 * the labels where needed, and report to the tracker. Tracking takes selected names from the use
 * cases' current values, but the applied-filter count comes from the state. State changes go
 * through _state.update, so concurrent emissions and clicks do not lose each other's changes.
 */
package dalrodex.today.filterV2.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.FilterTracker
import domain.CarGroup
import domain.FilterDto
import domain.GetMapTypeUseCase
import domain.GetModelsCacheUseCase
import domain.GetQuickFiltersUseCase
import domain.SaveUsersModelsUseCase
import domain.SaveUsersQuickFiltersUseCase
import domain.UpdateModelsUseCase
import filters.FetchFiltersUseCase
import resources.ResourceWrapper
import ui.CardsState
import ui.FiltersMapper
import ui.FilterKey
import usecase.IsFilterActiveUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FilterViewModel(
    private val getQuickFiltersUseCase: GetQuickFiltersUseCase,
    private val getModelsCacheUseCase: GetModelsCacheUseCase,
    internal val updateModelsUseCase: UpdateModelsUseCase,
    private val fetchDefaultModelsUseCase: GetMapTypeUseCase,
    private val fetchFiltersUseCase: FetchFiltersUseCase,
    internal val saveUsersQuickFiltersUseCase: SaveUsersQuickFiltersUseCase,
    internal val saveUsersModelsUseCase: SaveUsersModelsUseCase,
    private val filtersMapper: FiltersMapper,
    resourceWrapper: ResourceWrapper,
    private val tracker: FilterTracker,
    private val isFilterActiveUseCase: IsFilterActiveUseCase,
) : ViewModel() {
    /**
     * Starts with the shimmer showing and isRefreshing true until the first data arrives, and with
     * a single empty filter group under FilterKey(null, null, 0).
     */
    private val state = CardsState(
        dateText = resourceWrapper.getString(2131952130),
        isApplyEnabled = false,
        isShimmerVisible = true,
        quickFilters = emptyList(),
        filters = mapOf(FilterKey(null, null, 0) to emptyList()),
        isRefreshing = true,
        selectedCategory = FilterTab.CategoryNone,
        primaryFilters = resourceWrapper.getString(2131952123),
        secondaryFilters = resourceWrapper.getString(2131952124),
    )
    private val primaryLabel: String = resourceWrapper.getString(2131952126)
    private val secondaryLabel: String = resourceWrapper.getString(2131952125)

    private val _state: MutableStateFlow<CardsState> = MutableStateFlow(state)

    init {
        // The fetch is not forced here, so it is skipped when a filter is already active.
        updateAllFilters(force = false)
        viewModelScope.launch {
            getQuickFiltersUseCase().collect { quickFilters ->
                // Only rebuild the quick filters when their names or enabled flags have changed
                if (quickFilters.map { it.name } == _state.value.quickFilters.map { it.name } &&
                    quickFilters.filter { it.isEnabled }.map { it.name }.toSet() ==
                    _state.value.quickFilters.toSelectedFilterNames().toSet()
                ) {
                    // Identical names and enabled flags mean nothing has changed, so this
                    // emission is skipped.
                    return@collect
                }
                updateFilters(quickFilters)
            }
        }
        viewModelScope.launch {
            getModelsCacheUseCase().collect { carGroups ->
                updateCarGroups(carGroups)
            }
        }

        viewModelScope.launch {
            // FiltersCollector receives every state emission, starting with the current value, for
            // as long as viewModelScope is active.
            getState().collect(FiltersCollector(this@FilterViewModel))
        }
    }

    /**
     * Empties the filters map, not the quick filters, and ends the refresh started by
     * onModelsRepeatClick.
     */
    private fun clearQuickFilters() {
        _state.update {
            it.copy(
                filters = emptyMap(),
                isRefreshing = false,
                selectedCategory = FilterTab.CategoryNone,
            )
        }
        tracker.trackQuickFiltersToggled(quickFiltersEnabled = true)
    }

    /**
     * isRefreshing is set to false here, and this is what ends a successful onModelsRepeatClick
     * refresh once the cache emits.
     */
    private fun updateCarGroups(carGroups: List<CarGroup>) {
        _state.update {
            it
                .copy(isRefreshing = false)
                .withCarGroups(filtersMapper.mapCarGroups(carGroups))
                .withLabels(primaryLabel, secondaryLabel)
        }
    }

    private fun updateFilters(filtersDto: List<FilterDto>) {
        // The shimmer work is launched as its own coroutine and is not awaited before the update
        // below.
        setShimmerVisible(showShimmer = true)
        _state.update {
            it
                .copy(isShimmerVisible = false)
                .withFilters(filtersMapper.mapQuickFilters(filtersDto))
        }
    }

    private fun updateAllFilters(force: Boolean) {
        viewModelScope.launch {
            _state.update { it.copy(isShimmerVisible = true) }
            // The shimmer is raised before this check, so an early return leaves it showing until
            // updateFilters or resetCategories hides it.
            if (!force && isFilterActiveUseCase().first()) return@launch
            try {
                fetchFiltersUseCase()
            } catch (e: Exception) {
                // Rethrowing keeps coroutine cancellation working, since catching Exception would
                // otherwise swallow it.
                if (e is CancellationException) throw e
                resetCategories()
            }
        }
    }

    private fun setShimmerVisible(showShimmer: Boolean) {
        viewModelScope.launch(block = UpdateModelsCoroutine(showShimmer, this))
    }

    /**
     * Flattens all cached groups, so groups A{x selected, y} and B{z selected} give ["x", "z"].
     */
    private fun selectedModelNames(): List<String> =
        getModelsCacheUseCase().value
            .flatMap { carGroup -> carGroup.models }
            .filter { model -> model.isSelected }
            .map { model -> model.name }

    private fun selectedFilterNames(): List<String> {
        val allFilters = getQuickFiltersUseCase().value
        val selectedFilters = allFilters.filter { it.isEnabled }

        return selectedFilters
            .map { filter -> filter.name }
    }

    /**
     * Falls back to the key itself, so an unknown "suv" is tracked as "suv" rather than dropped.
     */
    private fun resolveCategoryName(category: String): String =
        getModelsCacheUseCase().value
            .firstOrNull { it.key == category }
            ?.name
            ?: category

    private fun resetCategories() {
        _state.update {
            it.copy(
                isShimmerVisible = false,
                quickFilters = emptyList(),
                selectedCategory = FilterTab.CategoryNone,
            )
        }
        tracker.trackQuickFiltersToggled(quickFiltersEnabled = false)
    }

    fun onModelsRepeatClick() {
        // isRefreshing stays true after a successful fetch. Only updateCarGroups or
        // clearQuickFilters reset it.
        _state.update { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            // Any failure other than cancellation, not only network errors, clears the quick
            // filters and stops the refresh.
            runCatching { fetchDefaultModelsUseCase() }
                .onSuccess {
                    setShimmerVisible(showShimmer = true)
                }
                .onFailure {
                    if (it is CancellationException) throw it
                    clearQuickFilters()
                }
        }
    }

    fun onFilterToggled(filterField: String) {
        // The tracker reads the state after this update, so isSelected reports the new value.
        // Toggling an unselected "diesel" sends true.
        _state.update { it.withFilterToggled(filterField) }
        setShimmerVisible(showShimmer = true)
        tracker.trackFilterToggled(
            filterName = filterField,
            isSelected = getState().value.quickFilters.toSelectedFilterNames()
                .contains(filterField),
        )
    }

    fun refreshAllFilters() {
        // Forcing bypasses the active-filter check, so the fetch always runs.
        updateAllFilters(force = true)
    }

    fun onCategorySelected(category: String) {
        _state.update { it.withCategorySelected(category).withLabels(primaryLabel, secondaryLabel) }
        tracker.trackCategorySelected(categoryName = resolveCategoryName(category))
    }

    fun onApplyFilters() {
        // Names come from the use cases' current values, while the count below comes from this
        // view model's state.
        val filterNames = selectedFilterNames()
        val models = selectedModelNames()
        // Sums counts of selected items across all groups. Selected items with counts 3 and 5 give
        // 8, and an empty map gives 0.
        val allActiveFiltersCount = _state.value.filters.values
            .flatten()
            .filter { it.isSelected }
            .sumOf { it.count }
        tracker.trackApplyFilters(filterNames, models, allActiveFiltersCount)
    }

    fun trackFiltersShown() {
        tracker.trackFiltersShown(selectedFilterNames(), selectedModelNames())
    }

    /**
     * Exposes the mutable flow only through the read-only StateFlow type.
     */
    fun getState(): StateFlow<CardsState> = _state

    fun onClearFilters() {
        _state.update { it.withAllFiltersCleared().withLabels(primaryLabel, secondaryLabel) }
        // Unlike toggling, clearing launches the shimmer coroutine with false.
        setShimmerVisible(showShimmer = false)
        tracker.trackClearFilters()
    }

    fun onCategoryUnselected(category: String) {
        _state.update { it.withCategoryUnselected(category).withLabels(primaryLabel, secondaryLabel) }
        tracker.trackCategoryUnselected(categoryName = resolveCategoryName(category))
    }

    fun onBackClick() {
        tracker.trackBackClick()
    }

    fun trackFiltersApplied() {
        tracker.trackFiltersApplied(selectedFilterNames(), selectedModelNames())
    }

    fun onModelToggled(category: String, model: String) {
        _state.update { it.withModelToggled(category, model).withLabels(primaryLabel, secondaryLabel) }
        // Like onFilterToggled, this reads the updated state, so isSelected is the model's
        // selection after the toggle.
        tracker.trackModelToggled(
            modelName = model,
            isSelected = getState().value.filters.toSelectedModelNames()
                .contains(model),
        )
    }
}
