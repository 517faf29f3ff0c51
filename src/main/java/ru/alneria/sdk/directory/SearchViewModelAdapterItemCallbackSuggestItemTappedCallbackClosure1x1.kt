/*
 * Reports the directory object behind a tapped suggestion to a search view callback.
 */
package ru.alneria.sdk.directory

internal class SearchViewModelAdapterItemCallbackSuggestItemTappedCallbackClosure1x1(
    private val item: SearchOrSuggestUiItem.SuggestUiItem
) : Function1<SearchViewCallback, Unit> {
    override fun invoke(callback: SearchViewCallback) {
        // The handler must be an object handler, or asObjectHandler is null and !! throws.
        callback.directoryObjectChosen(item.handler.asObjectHandler!!.item)
    }
}
