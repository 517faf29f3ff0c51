/*
 * Every SearchType value yields an online SearchManager; the receiver is not read.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.Context

internal fun SearchType.searchManager(context: Context): SearchManager {
    return SearchManager.createOnlineManager(context)
}
