/*
 * Kotlin side of a native search engine, where every call is implemented in native code and
 * returns a Future. Instances wrap a native pointer, are obtained through createOnlineManager with
 * an SDK Context, and offer text search, suggestions and lookups by string id or DgisObjectId,
 * optionally with a locale.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.Context
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.platform.Locale

class SearchManager internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    external fun search(query: SearchQuery): Future<SearchResult>

    external fun suggest(query: SuggestQuery): Future<SuggestResult>

    external fun searchById(id: String): Future<DirectoryObject?>

    external fun searchByIdWithLocale(id: String, locale: Locale?): Future<DirectoryObject?>

    external fun searchByDirectoryObjectId(objectId: DgisObjectId): Future<DirectoryObject?>

    external fun searchByDirectoryObjectIdWithLocale(objectId: DgisObjectId, locale: Locale?): Future<DirectoryObject?>

    companion object {
        @JvmStatic
        external fun createOnlineManager(context: Context): SearchManager
    }
}
