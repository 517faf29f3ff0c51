package ru.alneria.sdk.directory

import ru.alneria.sdk.Channel
import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject

/// Search history.
/// Stores queries or selected items.
public class SearchHistory internal constructor(
    nativePtr: Long,
) : NativeObject(nativePtr) {
    /**
     * The native object is created from the SDK context, and its handle is passed to NativeObject.
     */
    public constructor(context: Context) : this(_constructor(context))

    /// Writes queries or selected items.
    public external fun addItems(items: List<SearchHistoryItem>)

    /// Writes a query or a selected item.
    public external fun addItem(item: SearchHistoryItem)

    /// Removes queries or selected items.
    public external fun removeItems(items: List<SearchHistoryItem>)

    /// Removes a query or a selected item.
    public external fun removeItem(item: SearchHistoryItem)

    /// Clears history.
    public external fun clear()

    /**
     * Reading is paged: the page sets the limit, the offset and the filter, and the result comes
     * back later through a Future.
     */
    public external fun items(page: SearchHistoryPage): Future<SearchHistoryResult>

    /// Maximum number of queries or selected items in the history.
    public val capacity: Long
        get() = _capacity()

    /// Notifies when the history is modified.
    public val onHistoryChanged: Channel<ChangeType>
        get() = _onHistoryChanged()

    private external fun _capacity(): Long

    private external fun _onHistoryChanged(): Channel<ChangeType>


    public companion object {
        @JvmStatic
        private external fun _constructor(
            context: Context,
        ): Long
    }
}
