/*
 * Reports a successful search with no items to a callback.
 */
package ru.alneria.sdk.directory

internal object SearchViewModelRunSearchClosure1x1x3 : Function1<SearchViewCallback, Unit> {
    override fun invoke(callback: SearchViewCallback) {
        callback.searchCompletedSuccessfully(emptyList())
    }
}
