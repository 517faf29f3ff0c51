/*
 * Same behaviour as ValueForwardAction: on each invoke, it passes the stored categories' current
 * title to onValue.
 */
package app.filters.compose

import app.filters.ui.UiCarCategories

internal class ValueForwardAction2(
    private val onValue: (String) -> Unit,
    private val categories: UiCarCategories,
) : () -> Unit {
    override fun invoke() {
        onValue(categories.title)
    }
}
