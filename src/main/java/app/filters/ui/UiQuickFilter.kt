/*
 * Immutable UI state for one selectable quick filter, keyed by id.
 */
package app.filters.ui

data class UiQuickFilter(
    val id: String,
    val title: String,
    val iconUrl: String,
    val description: String,
    val isSelected: Boolean
)
