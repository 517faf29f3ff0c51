/*
 * Holds the search screen's state and drives searching. The query text and a visibility flag feed
 * collectors started in init. Items and visibility are combined into uiState, which is NoResults
 * or Success. Suggest taps and performSearch build queries from the stored settings and hand them
 * to runSearch. runSearch cancels any pending suggest and search, shows only the first page, and
 * reports the outcome to the registered callbacks. The configuration setters only store values,
 * which take effect when the next query is built.
 */
package ru.alneria.sdk.directory

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Future
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.coordinates.distance
import ru.alneria.sdk.directory.SearchOrSuggestUiItem.SearchUiItem
import ru.alneria.sdk.directory.SearchOrSuggestUiItem.SuggestUiItem
import ru.alneria.sdk.geometry.point
import ru.alneria.sdk.positioning.LocationService

internal class SearchViewModel(options: SearchOptions) : ViewModel(), SearchViewConfigurator {
    /**
     * A private MainScope replaces the androidx viewModelScope, so coroutines launched here run on
     * the main dispatcher until onCleared cancels the scope.
     */
    private val viewModelScope = MainScope()
    private var locationSource: LocationService? = null

    /**
     * Kept so that a newer search, or hiding the results, can cancel the request still in flight.
     */
    private var searchFuture: Future<SearchResult>? = null
    internal var suggestFuture: Future<SuggestResult>? = null

    /**
     * Read only when a query is built, so changing it has no effect on a search already started.
     */
    internal var pageSizeFlow = options.pageSize
    internal var areaOfInterestFlow: GeoRect? = null
    internal var spatialRestrictionsFlow: List<GeoPoint>? = null
    private var sortingTypeFlow: SortingType = options.sortingType

    internal var suggestorTypeFlow: SuggestorType = options.suggestorType
    internal var allowedSuggestedTypesFlow: List<SuggestedType> = listOf()

    /**
     * An empty list means no restriction, because result types are set on the query only when this
     * list is non-empty.
     */
    private var allowedSearchResulTypes: List<ObjectType> = listOf()

    /**
     * Starts as "". Being a StateFlow, setting the same text again emits nothing, so the collector
     * in init does not see a repeat.
     */
    private val queryFlow = MutableStateFlow("")
    internal val _currentItems = MutableStateFlow<List<SearchOrSuggestUiItem>>(emptyList())
    /**
     * False at first, so nothing is shown until setQuery or showSearchResults makes the results
     * visible.
     */
    private val _isResultsVisible = MutableStateFlow(false)
    /**
     * Both the combine in init and direct writes (taps, closeSearch) set this. A direct write
     * holds only until items or visibility next change.
     */
    internal val _uiState = MutableStateFlow<SearchUiState>(SearchUiState.NoResults)
    internal var searchManager: SearchManager = options.searchType.searchManager(DGis.context())

    internal var isSuggestEmittingForFirstTime = true

    internal val searchViewCallbackManager = CallbackManager<SearchViewCallback>()

    val uiState: StateFlow<SearchUiState> = _uiState

    /**
     * Taps on plain search results publish the tapped title as the query, with shouldUpdateQuery
     * false, and then forward the item to every callback.
     */
    val adapterItemCallback = object : AdapterItemCallback {
        override fun searchItemTappedCallback(item: SearchUiItem) {
            _uiState.value = SearchUiState.UpdatedQueryFromSuggest(
                item.title.toString(),
                shouldUpdateQuery = false
            )

            searchViewCallbackManager.notifyCallbacks(
                SearchViewModelAdapterItemCallbackSearchItemTappedCallbackClosure1x1(item)
            )
        }

        override fun suggestItemTappedCallback(item: SuggestUiItem) {
            // The three handler checks below are independent ifs, not else branches, so a handler
            // matching more than one runs each matching branch in order.
            val handler = item.handler

            if (handler.isObjectHandler) {
                _uiState.value = SearchUiState.UpdatedQueryFromSuggest(
                    item.title.toString(),
                    shouldUpdateQuery = false
                )
                searchViewCallbackManager.notifyCallbacks(
                    SearchViewModelAdapterItemCallbackSuggestItemTappedCallbackClosure1x1(item)
                )
            }

            if (handler.isPerformSearchHandler) {
                _uiState.value = SearchUiState.UpdatedQueryFromSuggest(
                    item.title.toString(),
                    shouldUpdateQuery = false
                )
                // Reruns the suggest's own query through the private overload, which replaces its
                // page size, area, restriction and sorting with the current settings.
                performSearch(handler.asPerformSearchHandler!!.searchQuery)
            }

            // Incomplete-text suggests only substitute the query text with shouldUpdateQuery = true;
            // no search or callback follows.
            if (handler.isIncompleteTextHandler) {
                val oldQuery = queryFlow.value
                val newQuery = handler.asIncompleteTextHandler!!.queryText

                _uiState.value = SearchUiState.UpdatedQueryFromSuggest(
                    newQuery,
                    shouldUpdateQuery = true
                )
            }
        }
    }

    init {
        viewModelScope.launch {
            // Derives the UI state. Example: three items while visible gives Success with those
            // items. After hideSearchResults the same items give NoResults, and an empty list
            // always gives NoResults. stateIn keeps this combine collected inside viewModelScope.
            combine(_currentItems, _isResultsVisible) { items, hideResults ->
                when {
                    items.isEmpty() -> _uiState.value = SearchUiState.NoResults
                    !hideResults -> _uiState.value = SearchUiState.NoResults
                    else -> _uiState.value = SearchUiState.Success(items)
                }
            }.stateIn(viewModelScope)
        }

        viewModelScope.launch {
            queryFlow.collect(SearchViewModelClosure2x1(this@SearchViewModel))
        }
    }

    fun setQuery(query: String) {
        // Typing makes the results visible again, so the next items that arrive are shown.
        _isResultsVisible.value = true
        queryFlow.value = query
    }

    fun showSearchResults() {
        _isResultsVisible.value = true
    }

    fun hideSearchResults() {
        // Both pending requests are cancelled before the results are hidden. The current items are
        // kept, so showSearchResults can display them again.
        suggestFuture?.cancel()
        searchFuture?.cancel()
        _isResultsVisible.value = false
    }

    fun closeSearch() {
        searchViewCallbackManager.notifyCallbacks(SearchViewModelCloseSearchClosure)
        // SearchClosed is set directly and stays until items or visibility next change, because
        // the combine then overwrites it.
        _uiState.value = SearchUiState.SearchClosed
    }

    fun setSearchViewCallbacks(callbacks: List<SearchViewCallback>) {
        searchViewCallbackManager.setCallbacks(callbacks)
    }

    override fun onCleared() {
        // Stops both collectors launched in init. After this, changes to the query or items are no
        // longer turned into UI state.
        viewModelScope.cancel()
    }

    override fun setPageSize(size: Int) {
        pageSizeFlow = size
    }

    override fun setLocationProvider(provider: LocationService?) {
        locationSource = provider
    }

    override fun setAreaOfInterest(rect: GeoRect?) {
        areaOfInterestFlow = rect
    }

    override fun setSpatialRestrictions(spatialRestriction: List<GeoPoint>?) {
        spatialRestrictionsFlow = spatialRestriction
    }

    override fun setSortingType(sortingType: SortingType) {
        sortingTypeFlow = sortingType
    }

    override fun setSuggestorType(suggestorType: SuggestorType) {
        suggestorTypeFlow = suggestorType
    }

    override fun setAllowedSearchResultTypes(allowedSearchResultTypes: List<ObjectType>) {
        allowedSearchResulTypes = allowedSearchResultTypes
    }

    override fun setAllowedSuggestedTypes(allowedSuggestedTypes: List<SuggestedType>) {
        allowedSuggestedTypesFlow = allowedSuggestedTypes
    }

    override fun setSearchType(type: SearchType) {
        // Only later searches use the new manager. A search already running on the previous
        // manager is not cancelled here.
        searchManager = type.searchManager(DGis.context())
    }

    fun performSearch() {
        // Builds the query from the current text, plus every stored setting as it stands at call
        // time.
        val searchQuery = SearchQueryBuilder
            .fromQueryText(queryFlow.value)
            .setPageSize(pageSizeFlow)
            .setAreaOfInterest(areaOfInterestFlow)
            .setSpatialRestriction(spatialRestrictionsFlow)
            .setSortingType(sortingTypeFlow)

        if (allowedSearchResulTypes.isNotEmpty()) {
            searchQuery.setAllowedResultTypes(allowedSearchResulTypes)
        }
        runSearch(searchQuery.build())
    }

    private fun performSearch(query: SearchQuery) {
        // Starts from the suggest's query but overrides its settings with the view model's current
        // ones, as the public overload does.
        val searchQuery = SearchQueryBuilder
            .fromQuery(query)
            .setPageSize(pageSizeFlow)
            .setAreaOfInterest(areaOfInterestFlow)
            .setSpatialRestriction(spatialRestrictionsFlow)
            .setSortingType(sortingTypeFlow)

        if (allowedSearchResulTypes.isNotEmpty()) {
            searchQuery.setAllowedResultTypes(allowedSearchResulTypes)
        }

        runSearch(searchQuery.build())
    }

    private fun runSearch(query: SearchQuery) {
        // Both requests are cancelled first, so a slower earlier request is not left running next
        // to this one.
        suggestFuture?.cancel()
        searchFuture?.cancel()

        val future = searchManager.search(query)
        searchFuture = future
        // There are three outcomes. A first page fills the items and is passed to the callbacks. A
        // null page clears the items with a no-page notification. An error clears the items and
        // passes the error to the callbacks.
        future.onComplete(
            { result ->
                val page = result.firstPage

                if (page != null) {
                    val items = page.items.map { it.toSearchUiItem() }
                    _currentItems.value = items
                    searchViewCallbackManager.notifyCallbacks(SearchViewModelRunSearchClosure1x1x2(page))
                } else {
                    _currentItems.value = emptyList()
                    searchViewCallbackManager.notifyCallbacks(SearchViewModelRunSearchClosure1x1x3)
                }
            },
            { error ->
                _currentItems.value = emptyList()
                searchViewCallbackManager.notifyCallbacks(SearchViewModelRunSearchClosure2x1(error))
            }
        )
    }

    private fun DirectoryObject.toSearchUiItem(): SearchUiItem {
        // The distance stays null, and the item shows none, when there is no provider, no last
        // location, or no marker position.
        val distance = locationSource?.lastLocation?.let { location ->
            this.markerPosition?.point
                ?.distance(GeoPoint(location.latitude, location.longitude))
        }

        return SearchUiItem(
            directoryObject = this,
            title = buildSpannedString { bold { append(this@toSearchUiItem.title) } },
            subtitle = buildSpannedString { append(this@toSearchUiItem.subtitle) },
            distance = distance?.formattedKm,
            objectId = id
        )
    }

    internal fun Suggest.toSuggestUiItem(): SuggestUiItem {
        // The object and its distance are only provided when the user location is known
        val location = locationSource?.lastLocation?.takeIf {
            handler.isObjectHandler
        }
        val distance = location?.let { location ->
            handler.asObjectHandler!!.item.markerPosition?.point
                ?.distance(GeoPoint(location.latitude, location.longitude))
        }

        return SuggestUiItem(
            directoryObject = location?.let { handler.asObjectHandler!!.item },
            title = this.title.text.boldMatchedSubstrings(this.title.matchedParts),
            subtitle = this.subtitle.text.boldMatchedSubstrings(this.subtitle.matchedParts),
            distance = distance?.formattedKm,
            handler = handler
        )
    }

    private fun String.boldMatchedSubstrings(
        matchedParts: List<MarkedUpTextSpan>
    ): SpannedString {
        // The spans are applied to a mutable copy, and the receiver string is used only for
        // looking up character indices.
        val ssb = SpannableString.valueOf(this)

        // Span offsets are given in UTF-8 bytes, so the matched text is looked up by its decoded value
        val textBytes = this.toByteArray(Charsets.UTF_8)

        matchedParts.forEach { span ->
            val matchBytes =
                textBytes.copyOfRange(span.offset.toInt(), span.offset.toInt() + span.length.toInt())
            val match = matchBytes.decodeToString()
            val index = this.indexOf(match)
            val start = index
            val end = start + match.length

            // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start bold and text inserted
            // at its end plain.
            ssb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The result is copied into an immutable SpannedString, so later changes to ssb cannot
        // reach it.
        return SpannedString(ssb)
    }

    /**
     * Creates a SearchViewModel with the given options for any requested modelClass. The result is
     * cast to T without a check.
     */
    class Factory(
        private val options: SearchOptions
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel > create(modelClass: Class<T>): T {
            return SearchViewModel(options) as T
        }
    }
}
