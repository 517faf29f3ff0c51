/*
 * Backs a car filter screen: it loads quick filters from config and car categories from the
 * filters repository, marks the items already saved for the current FilterMode as selected, and
 * keeps everything in one MutableStateFlow of FiltersUiState that is exposed read-only. Categories
 * depend on the selected quick filters, so the quick filter load ends by reloading categories, and
 * toggling a quick filter reloads them too. Every selection change ends in applyFilters, which
 * recounts cars, picks the action button state and saves the selection through publishFilters.
 * User actions also report analytics events to the tracker.
 */
package dalrodex.today.feature.filters

import analytics.filter.FilterAnalytics
import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.ConfigRepository
import app.config2.AppConfig2
import app.image2.DensityImageSuffix
import filter.repository.FiltersRepository
import filters.CarCategory
import filters.FilterMode
import filters.RadarItemsData
import filters.toMapPoint
import app.filters.ui.UiCarCategories
import app.filters.ui.UiCarCategories.CategoryAction
import app.filters.ui.UiQuickFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ralvedex.RalveDexRepository
import app.api4.MapCenterHolder
import session.SessionIdStore
import userid.UserIdRepository

/**
 * Keeps the state for one FilterMode, read from the saved state. All loads run in viewModelScope,
 * so they are cancelled along with the ViewModel.
 */
@SuppressLint("MissingPermission")
class CarFiltersViewModel(
    private val filtersRepository: FiltersRepository,
    private val configRepository: ConfigRepository,
    private val sessionIdRepository: SessionIdStore,
    private val mapCenterPointRepository: MapCenterHolder,
    private val userIdRepository: UserIdRepository,
    private val densitySuffixManager: DensityImageSuffix,
    private val ralveDexRepository: RalveDexRepository,
    private val tracker: FilterAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * requireNotNull throws at construction if FILTERS_KEY is missing. The mode chooses which
     * stored selection is read and written and which button rules apply.
     */
    private val screen = requireNotNull(savedStateHandle.get<FilterMode>("FILTERS_KEY"))

    /**
     * Both lists start empty with their loading flags true, so the screen shows loading until the
     * first loads end. The button stays Hidden until applyFilters first runs.
     */
    private val uiStateFlow = MutableStateFlow(
        FiltersUiState(
            carCategoriesFilters = emptyList(),
            quickFilters = emptyList(),
            isQuickFiltersLoading = true,
            isQuickFiltersError = false,
            isCategoriesFiltersLoading = true,
            isCategoriesFiltersError = false,
            isResetButtonEnable = false,
            actionButtonState = FiltersUiState.ActionButtonState.Hidden
        )
    )
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Holds the latest categories load so the next call can cancel it. Only getCategoriesFilters
     * writes it.
     */
    private var categoriesJob: Job? = null

    init {
        // Each emission of carsFlow triggers a categories reload, and the emitted value is
        // ignored. Collection lasts as long as viewModelScope.
        viewModelScope.launch {
            ralveDexRepository.carsFlow()
                .collect {
                    getCategoriesFilters()
                }
        }
        getQuickFilters()
        // Reads the selection from the state as it stands here, before the loads have written
        // their results.
        trackScreenShown()
    }

    private fun getQuickFilters() {
        // The categories flags are set here too because the finally block below always reloads
        // categories.
        uiStateFlow.update {
            it.copy(
                isQuickFiltersLoading = true,
                isQuickFiltersError = false,
                isCategoriesFiltersLoading = true,
                isCategoriesFiltersError = false
            )
        }
        viewModelScope.launch {
            try {
                // A null session id throws here and ends in the catch branch like any other load
                // failure.
                val sessionId: String = requireNotNull(sessionIdRepository.sessionId.first())
                val quickFilters: List<AppConfig2.QuickFilter> = configRepository
                    .getQuickFilters(sessionId)
                val newQuickFiltersUI = quickFilters.map { filter ->
                    filter.toQuickFilterUi()
                }
                // An empty config list counts as a failure, so the error state is shown instead of
                // an empty row.
                if (newQuickFiltersUI.isEmpty()) throw IllegalArgumentException("quickFilters is empty")
                val savedRadarItemsData =
                    filtersRepository.observeFilters(screen).first()
                val newQuickFiltersUIWithSavedParams = if (savedRadarItemsData.selectedTags.isEmpty()) {
                    newQuickFiltersUI
                } else {
                    // Matching is by id only. For example, saved ids [a, c] and loaded filters [a,
                    // b] give a selected and b unselected, and c is dropped from the screen.
                    val selectedQuickFiltersIds = savedRadarItemsData.selectedTags.map { it.id }

                    newQuickFiltersUI.map { category ->
                        if (selectedQuickFiltersIds.contains(category.id)) {
                            category.copy(isSelected = true)
                        } else {
                            category
                        }
                    }
                }

                uiStateFlow.update {
                    it.copy(
                        quickFilters = newQuickFiltersUIWithSavedParams
                    )
                }
            } catch (e: Exception) {
                // On failure the previous quickFilters list stays in the state; only the error
                // flag is raised.
                uiStateFlow.update {
                    it.copy(
                        isQuickFiltersError = true
                    )
                }
                // A null message is logged as the text "null".
                tracker.logFilterError(e.message.toString())
            } finally {
                // Runs on success and failure alike, so categories are always reloaded afterwards,
                // using whichever quick filters are selected in the state.
                uiStateFlow.update { it.copy(isQuickFiltersLoading = false) }
                getCategoriesFilters()
            }
        }
    }

    /**
     * Reads the selected quick filters from the current state, so a call made before
     * getQuickFilters finishes asks without them. A newer call replaces an unfinished one; a call
     * that is not replaced always ends in applyFilters, even on failure,
     * so the button state is rebuilt from whatever categories remain.
     */
    private fun getCategoriesFilters() {
        uiStateFlow.update {
            it.copy(
                isCategoriesFiltersLoading = true,
                isCategoriesFiltersError = false,
            )
        }
        // Cancelling first means only the newest request can write its result.
        categoriesJob?.cancel()
        categoriesJob = viewModelScope.launch {
            try {
                // Read inside the coroutine, so the request uses the selection at the moment the
                // coroutine runs.
                val selectedTagIds = uiStateFlow.value.quickFilters
                    .filter { it.isSelected }
                    .map { it.id }

                // getOrThrow turns a failed Result into an exception, and a missing user id throws
                // through requireNotNull. Both go to the catch branch below.
                val categoriesFilters: List<CarCategory> = filtersRepository.getCarCategories(
                    quickFiltersIds = selectedTagIds,
                    mapCenter = mapCenterPointRepository.getCenter().toMapPoint(),
                    userId = requireNotNull(userIdRepository.getUserId())
                ).getOrThrow()
                // Counts and actions come out as defaults here; applyFilters in the finally block
                // derives them from the selection.
                val newCarCategoriesFiltersUI = categoriesFilters.map { category ->
                    category.toCategoryUi()
                }
                if (newCarCategoriesFiltersUI.isEmpty()) throw IllegalArgumentException("categoriesFilters is empty")
                val savedRadarItemsData =
                    filtersRepository.observeFilters(screen).first()
                val newCarCategoriesFiltersUIWithSavedParams = if (savedRadarItemsData.selectedCarModels.isEmpty()) {
                    newCarCategoriesFiltersUI
                } else {
                    // Saved models are matched by model name and applied only to enabled cars. A
                    // saved model that is now disabled stays unselected, so the next
                    // publishFilters drops it from storage.
                    val selectedCars = savedRadarItemsData.selectedCarModels
                    newCarCategoriesFiltersUI.map { category ->
                        category.copy(
                            cars = category.cars.map { car ->
                                if (selectedCars.contains(car.model) && car.isEnabled) {
                                    car.copy(isSelected = true)
                                } else {
                                    car
                                }
                            }
                        )
                    }
                }
                uiStateFlow.update {
                    it.copy(
                        carCategoriesFilters = newCarCategoriesFiltersUIWithSavedParams,
                    )
                }
            } catch (e: Exception) {
                // Rethrown so that a cancellation by a newer call is not shown or logged as an
                // error.
                if (e is CancellationException) throw e
                uiStateFlow.update {
                    it.copy(
                        isCategoriesFiltersError = true
                    )
                }
                tracker.logFilterError(e.message.toString())
            } finally {
                // isActive is false when a newer call cancelled this job. That call then clears
                // the loading flag and runs applyFilters itself.
                if (isActive) {
                    uiStateFlow.update {
                        it.copy(isCategoriesFiltersLoading = false)
                    }
                    applyFilters()
                }
            }
        }
    }

    /**
     * Logs the quick filter titles and models selected at the moment the car list is opened.
     */
    fun openCarList() = tracker.logCloseScreen(
        quickFilters = quickFiltersNamesSelected(),
        filterModels = modelsSelected(),
        key = screen

    )

    /**
     * Takes models of selected cars from all categories in category order. Disabled cars are
     * included when they are selected.
     */
    private fun modelsSelected(): List<String> {
        return currentState()
            .carCategoriesFilters
            .flatMap { category -> category.cars }
            .filter { car -> car.isSelected }
            .map { car -> car.model }
    }

    /**
     * Reports titles, not ids.
     */
    private fun quickFiltersNamesSelected(): List<String> {
        return currentState()
            .quickFilters
            .filter { filter -> filter.isSelected }
            .map { filter -> filter.title }
    }

    fun trackScreenShown() = tracker.logFilterScreenAppeared(
        quickFilters = quickFiltersNamesSelected(),
        filterModels = modelsSelected(),
        key = screen
    )

    /**
     * Starts every category at a count of 0 with action SELECTED; applyFilters later derives both
     * from the cars.
     */
    private fun CarCategory.toCategoryUi(): UiCarCategories {
        val cars = this
            .cars
            .map { car ->
                car.toCarUi()
            }
        return UiCarCategories(
            title = this.title,
            modelsSelectedCount = 0,
            cars = cars,
            action = UiCarCategories.CategoryAction.SELECTED
        )
    }

    private fun CarCategory.Car.toCarUi() = UiCarCategories.Car(
        model = this.model,
        imageUrl = this.imageUrl + densitySuffixManager.suffix,
        count = this.count,
        isSelected = this.isSelected,
        isEnabled = this.isEnabled,
        imageBgColor = this.imageBgColor
    )

    /**
     * Always starts unselected; getQuickFilters applies the saved selection afterwards.
     */
    private fun AppConfig2.QuickFilter.toQuickFilterUi() = UiQuickFilter(
        id = this.id,
        iconUrl = this.icon + densitySuffixManager.suffix,
        title = this.name,
        description = this.description,
        isSelected = false
    )

    /**
     * Categories are matched by title. If none match, the list is unchanged, but applyFilters and
     * the log still run.
     */
    fun toggleCategory(category: String) {
        val newCategories = uiStateFlow.value.carCategoriesFilters.map { currentCategoryUI ->
            if (currentCategoryUI.title == category) {
                // SELECTED selects every enabled car, and DROPPED clears every car, disabled ones
                // included. For example, a category with 3 cars of which 2 are enabled goes from
                // SELECTED to 2 selected cars, a count of 2 and DROPPED.
                when (currentCategoryUI.action) {
                    CategoryAction.SELECTED -> currentCategoryUI.copy(
                        modelsSelectedCount = currentCategoryUI.cars.count { it.isEnabled },
                        cars = currentCategoryUI.cars.map { car ->
                            if (car.isEnabled) {
                                car.copy(isSelected = true)
                            } else {
                                car
                            }
                        },
                        action = CategoryAction.DROPPED
                    )
                    CategoryAction.DROPPED -> currentCategoryUI.copy(
                        modelsSelectedCount = 0,
                        cars = currentCategoryUI.cars.map { car ->
                            car.copy(isSelected = false)
                        },
                        action = CategoryAction.SELECTED
                    )
                }

            } else {
                currentCategoryUI
            }
        }
        uiStateFlow.update {
            it.copy(
                carCategoriesFilters = newCategories
            )
        }
        // applyFilters recomputes the count and action from the cars, so the values set above are
        // replaced by matching ones.
        applyFilters()
        tracker.logSelectWholeClass(category, screen)
    }

    fun selectCar(category: String, selectedCar: String) {
        // Flips selection for cars in the titled category whose model matches; the count and
        // action are left to applyFilters.
        val newCategories = currentState().carCategoriesFilters.map { currentCategoryUI ->
            if (currentCategoryUI.title == category) {
                currentCategoryUI.copy(
                    cars = currentCategoryUI.cars.map { car ->
                        if (car.model == selectedCar) {
                            car.copy(isSelected = !car.isSelected)
                        } else {
                            car
                        }
                    }
                )
            } else {
                currentCategoryUI
            }
        }
        uiStateFlow.update {
            it.copy(
                carCategoriesFilters = newCategories
            )
        }
        applyFilters()

        // Read after the update, so it holds the new state. It is null when the category or model
        // is not found.
        val selectedModel = currentState()
            .carCategoriesFilters
            .firstOrNull { category_ -> category_.title == category }
            ?.cars
            ?.firstOrNull { car -> car.model == selectedCar }
        tracker.logModelSelectionSwitch(
            modelName = selectedCar,
            isSelected = selectedModel?.isSelected,
            filterCarCategory = category,
            key = screen
        )
    }

    fun clearSelection() {
        // The snapshot is taken before the update. Category actions are not reset here; they
        // follow when applyFilters runs after the categories reload.
        val state = uiStateFlow.value
        uiStateFlow.update { currentUiState ->
            currentUiState.copy(
                quickFilters = state.quickFilters.map { filter ->
                    filter.copy(
                        isSelected = false
                    )
                },
                carCategoriesFilters = state.carCategoriesFilters.map { category ->
                    category.copy(
                        modelsSelectedCount = 0,
                        cars = category.cars.map { car -> car.copy(isSelected = false) }
                    )
                },
                isResetButtonEnable = false,
                actionButtonState = FiltersUiState.ActionButtonState.Hidden
            )
        }
        // Storage is cleared directly, then categories are reloaded with no quick filter selected,
        // which ends in applyFilters and another save.
        filtersRepository.saveFilters(
            RadarItemsData(selectedTags = emptyList(), selectedCarModels = emptyList()),
            screen
        )
        getCategoriesFilters()

        tracker.logResetFilterTapped(key = screen)
    }

    /**
     * Only sends an analytics event for this screen.
     */
    fun observeSavedFilters() = tracker.logFilterInfoTapped(screen)

    fun refreshCategories() {
        getCategoriesFilters()
    }

    fun refreshQuickFilters() {
        getQuickFilters()
    }


    /**
     * An unknown id leaves the list unchanged, but categories still reload and the log gets a null
     * name and state.
     */
    fun toggleQuickFilter(quickFilterId: String) {
        val updatedQuickFilters = currentState().quickFilters.map { filter ->
            if (filter.id == quickFilterId) {
                filter.copy(isSelected = !filter.isSelected)
            } else {
                filter
            }
        }
        uiStateFlow.update {
            it.copy(
                quickFilters = updatedQuickFilters
            )
        }
        // The button and the stored selection are not updated here. applyFilters runs when this
        // reload ends, even if the reload fails.
        getCategoriesFilters()

        val quickFilter = currentState()
            .quickFilters
            .firstOrNull { it.id == quickFilterId }

        tracker.logFilterSelected(
            quickFilterName = quickFilter?.title,
            isSelected = quickFilter?.isSelected,
            key = screen
        )
    }

    /**
     * Derives the button state, reset flag and per-category counts from the current selection,
     * then saves it. Every selection change ends here, so the saved filters match what is shown;
     * a list that has not loaded keeps its stored part.
     */
    private fun applyFilters() {
        val uiState = uiStateFlow.value
        // Counts only selected quick filters; together with the car totals it drives the button
        // and the reset flag.
        val selectedQuickFiltersCount = uiState.quickFilters.count { it.isSelected }
        val carsAll = uiState.carCategoriesFilters.flatMap { it.cars }
        val selectedCarsCount = carsAll.count { it.isSelected }

        // With quick filters on and no model picked, every enabled car is counted.
        val totalCarsSelectedInFound = carsAll.sumOf { car ->
            when {
                // Without quick filters only selected cars count. With quick filters and no car
                // selected, enabled cars with counts 3 and 5 plus a disabled one with 2 give 8.
                // With only the car of count 3 selected, the total is 3.
                selectedQuickFiltersCount == 0 -> if (car.isSelected) car.count else 0
                selectedCarsCount == 0 -> if (car.isEnabled) car.count else 0
                car.isSelected -> car.count
                else -> 0
            }
        }

        val newCategories = uiState.carCategoriesFilters.map { category ->
            val selected = category.cars.count { car -> car.isSelected && car.isEnabled }
            category.copy(
                modelsSelectedCount = selected,
                action = if (selected > 0) {
                    CategoryAction.DROPPED
                } else {
                    CategoryAction.SELECTED
                }
            )
        }

        // MAIN shows Enabled with the total, Disable when quick filters are on but nothing is
        // counted, and Hidden otherwise. RADAR shows Accept whenever the total is above zero.
        val actionButtonState = when (screen) {
            FilterMode.MAIN -> when {
                totalCarsSelectedInFound > 0 -> FiltersUiState.ActionButtonState.Enabled(
                    totalCarsSelectedInFound
                )
                totalCarsSelectedInFound == 0 && selectedQuickFiltersCount != 0 ->
                    FiltersUiState.ActionButtonState.Disable
                else -> FiltersUiState.ActionButtonState.Hidden
            }
            FilterMode.RADAR -> if (totalCarsSelectedInFound > 0) {
                FiltersUiState.ActionButtonState.Accept
            } else {
                FiltersUiState.ActionButtonState.Hidden
            }
        }

        uiStateFlow.update {
            it.copy(
                carCategoriesFilters = newCategories,
                isResetButtonEnable = selectedQuickFiltersCount > 0 || totalCarsSelectedInFound > 0,
                actionButtonState = actionButtonState
            )
        }
        publishFilters()
    }

    private fun currentState() = uiStateFlow.value

    private fun publishFilters() {
        val uiState = uiStateFlow.value
        // A list that has not loaded keeps its part of the stored selection.
        val saved = filtersRepository.observeFilters(screen).value
        // The filter and map chain belongs to the else branch. An empty list, as before the first
        // successful load, keeps the stored tags unchanged. Otherwise the tags are rebuilt from
        // the selected filters as id and title pairs.
        val selectedQuickFilters = if (uiState.quickFilters.isEmpty()) saved.selectedTags else uiState.quickFilters
            .filter { it.isSelected }
            .map { quickFilter ->
                RadarItemsData.SelectionItem(quickFilter.id, quickFilter.title)
            }
        // Same rule for models: an empty category list keeps the stored models. Otherwise the
        // models of all selected cars are saved, disabled ones included.
        val selectedModels = if (uiState.carCategoriesFilters.isEmpty()) saved.selectedCarModels else uiState.carCategoriesFilters
            .flatMap { it.cars }
            .filter { it.isSelected }
            .map { it.model }
        val radarItemsData = RadarItemsData(
            selectedTags = selectedQuickFilters,
            selectedCarModels = selectedModels
        )
        // Called at the end of every applyFilters, so storage follows each change of selection.
        filtersRepository.saveFilters(filter = radarItemsData, filterMode = screen)
    }

    fun submitSelection() {
        val actionButtonState = currentState().actionButtonState
        // Only Enabled carries a total. Accept, Disable and Hidden log a null count.
        val totalCarsSelectedInFound =
            (actionButtonState as? FiltersUiState.ActionButtonState.Enabled)?.totalCarsSelected
        tracker.logConfirmButton(
            quickFilters = quickFiltersNamesSelected(),
            filterModels = modelsSelected(),
            carCount = totalCarsSelectedInFound,
            key = screen
        )
    }

}
