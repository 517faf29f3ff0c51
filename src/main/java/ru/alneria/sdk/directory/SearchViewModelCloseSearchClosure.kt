/*
 * Singleton that tells a search view callback the search was closed.
 */
package ru.alneria.sdk.directory

internal object SearchViewModelCloseSearchClosure : Function1<SearchViewCallback, Unit> {
    override fun invoke(callback: SearchViewCallback) {
        callback.searchClosed()
    }
}
