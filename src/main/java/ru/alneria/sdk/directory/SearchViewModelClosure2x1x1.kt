/*
 * Replaces the current items with the suggest result, converting each suggest through the model's
 * toSuggestUiItem, so an empty result leaves an empty list.
 */
package ru.alneria.sdk.directory

internal class SearchViewModelClosure2x1x1(private val model: SearchViewModel) : (SuggestResult) -> Unit {
    override fun invoke(result: SuggestResult) {
        if (result.suggests.isEmpty()) {
            model._currentItems.value = emptyList()
        }
        model._currentItems.value = result.suggests.map {
            model.run { it.toSuggestUiItem() }
        }
    }
}
