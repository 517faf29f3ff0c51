/*
 * Tells each search-view callback it is given that the search was aborted.
 */
package ru.alneria.sdk.directory

internal object SearchViewModelClosure2x1x3 : (SearchViewCallback) -> Unit {
    override fun invoke(callback: SearchViewCallback) {
        callback.searchAborted()
    }
}
