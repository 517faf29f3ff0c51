/*
 * Models one row of a search list: a suggestion carrying a SuggestHandler and an optional
 * DirectoryObject, or a search hit whose directory object and subtitle are always present. Both
 * expose title, subtitle and distance through the sealed base, so a list can render either kind
 * the same way.
 */
package ru.alneria.sdk.directory

import android.text.SpannedString
import ru.alneria.sdk.DgisObjectId

public sealed class SearchOrSuggestUiItem {
    public abstract val title: SpannedString
    public abstract val subtitle: SpannedString?
    public abstract val distance: String?

    public data class SuggestUiItem(
        val directoryObject: DirectoryObject? = null,
        override val title: SpannedString,
        override val subtitle: SpannedString? = null,
        override val distance: String? = null,
        val handler: SuggestHandler,
    ): SearchOrSuggestUiItem()

    public data class SearchUiItem(
        val directoryObject: DirectoryObject,
        override val title: SpannedString,
        override val subtitle: SpannedString,
        override val distance: String? = null,
        val objectId: DgisObjectId? = null,
    ): SearchOrSuggestUiItem()

}
