/*
 * A zero-argument callback that reads the stored categories' title at call time and passes it to
 * onValue.
 */
package app.filters.compose

import app.filters.ui.UiCarCategories

internal class ValueForwardAction(
    private val onValue: (String) -> Unit,
    private val categories: UiCarCategories,
) : () -> Unit {
    override fun invoke() {
        onValue(categories.title)
    }
}
