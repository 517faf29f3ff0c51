/*
 * Reports a failed search to a callback, passing the exception message or empty text when it is
 * null.
 */
package ru.alneria.sdk.directory

internal class SearchViewModelRunSearchClosure2x1(
    private val exc: Exception
) : Function1<SearchViewCallback, Unit> {
    override fun invoke(callback: SearchViewCallback) {
        callback.searchCompletedWithException(exc.message.orEmpty())
    }
}
