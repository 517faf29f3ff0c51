/*
 * Holds an immutable snapshot of the filters screen: two filter lists, each with its own loading
 * and error flags, plus reset availability and the action button mode.
 */
package dalrodex.today.feature.filters

import app.filters.ui.UiCarCategories
import app.filters.ui.UiQuickFilter

data class FiltersUiState(
    val quickFilters: List<UiQuickFilter>,
    val carCategoriesFilters: List<UiCarCategories>,
    val isQuickFiltersLoading: Boolean,
    val isQuickFiltersError: Boolean,
    val isCategoriesFiltersLoading: Boolean,
    val isCategoriesFiltersError: Boolean,
    val isResetButtonEnable: Boolean,
    val actionButtonState: ActionButtonState
) {

    /**
     * Only Enabled carries data, the count of selected cars; the other three modes are stateless
     * singletons.
     */
    sealed class ActionButtonState {
        data object Hidden : ActionButtonState()
        data object Accept : ActionButtonState()
        data object Disable : ActionButtonState()
        data class Enabled(val totalCarsSelected: Int) : ActionButtonState()
    }
}
