/*
 * Clears the current items when suggesting fails, and the error itself is discarded.
 */
package ru.alneria.sdk.directory

internal class SearchViewModelClosure2x1x2(private val model: SearchViewModel) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        model._currentItems.value = emptyList()
    }
}
