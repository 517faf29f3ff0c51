/*
 * Tells a search view callback that the tapped search item's directory object was chosen.
 */
package ru.alneria.sdk.directory

internal class SearchViewModelAdapterItemCallbackSearchItemTappedCallbackClosure1x1(
    private val item: SearchOrSuggestUiItem.SearchUiItem
) : Function1<SearchViewCallback, Unit> {
    override fun invoke(callback: SearchViewCallback) {
        callback.directoryObjectChosen(item.directoryObject)
    }
}
