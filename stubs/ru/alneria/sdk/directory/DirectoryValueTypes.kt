// Stand-in for the map SDK's directory (search) types that the first commit's `directory/*` files use and do not hold
// (the SDK's own Kotlin API beside its native engine, which is not shipped). Only what those files use: ids, kinds
// (enums with only the entries the files name), native handles for queries, and plain holders for results, suggests
// and their handlers. No search service is contacted.
package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

data class RubricId(val value: Long)

data class OrgId(val value: Long)

/** A matched part of a text: offset and length in UTF-8 bytes. */
data class MarkedUpTextSpan(val offset: Long, val length: Long)

/** The "open now" variant of a work-time filter. */
object IsOpenNow

enum class ObjectType

enum class SuggestedType

enum class SortingType { BY_RELEVANCE }

enum class SuggestorType { OBJECT }

enum class SearchResultType

enum class SearchHistoryFilter

enum class ChangeType

enum class FormattingType

enum class StatusType

enum class SpecialSpaceType

enum class ParkingType

enum class ParkingPurpose

enum class ParkingAccess

enum class ParkingPavingType

/** A charging station's totals. */
class Aggregate

class BuildingInfo

class Reviews

class FormattedAddress

class Widget

/** A search query, built by the native query builders. */
class SearchQuery internal constructor(nativePtr: Long) : NativeObject(nativePtr)

/** A suggest query, built by the native query builder. */
class SuggestQuery internal constructor(nativePtr: Long) : NativeObject(nativePtr)

/** One page of search results. */
class Page(val items: List<DirectoryObject>)

class SuggestResult(val suggests: List<Suggest>)

class Suggest(val title: MarkedUpText, val subtitle: MarkedUpText, val handler: SuggestHandler)

/** Suggest of one directory object. */
class SuggestObjectHandler(val item: DirectoryObject)

/** Suggest that runs a search for its query. */
class PerformSearchHandler(val searchQuery: SearchQuery)

/** Suggest that completes the query text. */
class IncompleteTextHandler(val queryText: String)

class SearchHistoryResult(val items: List<SearchHistoryItem>)

/** Where a search runs; every kind is served by the online manager. */
enum class SearchType {
    ONLINE;

    companion object {
        val defaultSearchType = ONLINE
    }
}
