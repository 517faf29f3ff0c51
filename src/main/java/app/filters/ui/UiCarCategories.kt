/*
 * Immutable UI state for a car-category filter block, holding per-model car cards and which
 * action, select or drop, the category currently offers.
 */
package app.filters.ui

import androidx.annotation.StringRes
import dalrodex.today.feature.filters.FiltersStrings

data class UiCarCategories(
    val title: String,
    val modelsSelectedCount: Int,
    val cars: List<Car>,
    val action: CategoryAction
) {
    data class Car(
        val model: String,
        val imageUrl: String,
        val count: Int,
        val isNew: Boolean = false,
        val isSelected: Boolean,
        val isEnabled: Boolean,
        val imageBgColor: String? = null
    )

    /**
     * Each action carries a string resource id used as its label.
     */
    enum class CategoryAction(@StringRes val title: Int) {
        SELECTED(FiltersStrings.categorySelectedTitle),
        DROPPED(FiltersStrings.categoryDroppedTitle),
    }
}
