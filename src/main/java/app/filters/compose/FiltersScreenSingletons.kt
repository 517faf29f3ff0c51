/*
 * Holds reusable composable lambdas for the filters screen's lazy list, along with a set of
 * preview lambdas. The two public values are item content for the list: a drag handle and a
 * loading placeholder for car categories. Each private preview builds a FiltersUiState from quick
 * filters derived from emptyQuickFilter, the shared sampleCategories, five boolean flags and an
 * action button state. It then renders FiltersScreen with empty callbacks for all eight handler
 * parameters.
 */
package app.filters.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.DragHandle
import dalrodex.today.feature.filters.FiltersUiState
import dalrodex.today.feature.filters.FiltersUiState.ActionButtonState

internal object FiltersScreenSingletons {
    /**
     * Declared as a LazyItemScope extension so it can be passed directly as lazy list item
     * content.
     */
    val dragHandleItem: @Composable LazyItemScope.() -> Unit = {
        DragHandle()
    }

    /**
     * Item content shown in place of car categories while they load.
     */
    val categoriesLoadingItem: @Composable LazyItemScope.() -> Unit = {
        CarCategoriesLoading()
    }

    // Previews of the filters screen in different action button states
    private val enabledButtonPreview: @Composable () -> Unit = {
        FiltersScreen(
            FiltersUiState(
                listOf(
                    emptyQuickFilter,
                    emptyQuickFilter.copy(isSelected = true),
                    emptyQuickFilter.copy(title = "Бассейн", isSelected = true),
                    emptyQuickFilter.copy(title = "поле"),
                ),
                sampleCategories,
                false,
                false,
                false,
                false,
                false,
                ActionButtonState.Enabled(3),
            ),
            { _, _ -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Two plain quick filters. Only the first flag is true, and the button is Hidden.
     */
    private val hiddenButtonPreview: @Composable () -> Unit = {
        FiltersScreen(
            FiltersUiState(
                listOf(
                    emptyQuickFilter,
                    emptyQuickFilter,
                ),
                sampleCategories,
                true,
                false,
                false,
                false,
                false,
                ActionButtonState.Hidden,
            ),
            { _, _ -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * The second and fifth flags are true, and the button is Disable.
     */
    private val disabledButtonPreview: @Composable () -> Unit = {
        FiltersScreen(
            FiltersUiState(
                listOf(
                    emptyQuickFilter,
                    emptyQuickFilter,
                ),
                sampleCategories,
                false,
                true,
                false,
                false,
                true,
                ActionButtonState.Disable,
            ),
            { _, _ -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * The last three flags are true, and the button is Accept.
     */
    private val acceptButtonPreview: @Composable () -> Unit = {
        FiltersScreen(
            FiltersUiState(
                listOf(
                    emptyQuickFilter,
                    emptyQuickFilter,
                ),
                sampleCategories,
                false,
                false,
                true,
                true,
                true,
                ActionButtonState.Accept,
            ),
            { _, _ -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Differs from acceptButtonPreview in that the third flag is false and the button is Hidden,
     * giving a second Hidden case with other flags than hiddenButtonPreview.
     */
    private val hiddenButtonAltPreview: @Composable () -> Unit = {
        FiltersScreen(
            FiltersUiState(
                listOf(
                    emptyQuickFilter,
                    emptyQuickFilter,
                ),
                sampleCategories,
                false,
                false,
                false,
                true,
                true,
                ActionButtonState.Hidden,
            ),
            { _, _ -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }
}
