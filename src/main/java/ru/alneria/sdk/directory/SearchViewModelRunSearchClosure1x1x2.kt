/*
 * Passes the items of a completed search page to a callback as a successful result.
 */
package ru.alneria.sdk.directory

internal class SearchViewModelRunSearchClosure1x1x2(
    private val page: Page
) : Function1<SearchViewCallback, Unit> {
    override fun invoke(callback: SearchViewCallback) {
        callback.searchCompletedSuccessfully(page.items)
    }
}
