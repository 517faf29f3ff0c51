package ru.alneria.sdk.directory

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.directory.SearchOrSuggestUiItem.SearchUiItem
import ru.alneria.sdk.directory.SearchOrSuggestUiItem.SuggestUiItem
import ru.alneria.sdk.positioning.LocationService

/** Told of a tap on a row of the search list (SearchAndSuggestsAdapter calls it, SearchViewModel implements it). */
interface AdapterItemCallback {
    fun searchItemTappedCallback(item: SearchUiItem)

    fun suggestItemTappedCallback(item: SuggestUiItem)
}

/** The search engine's settings that SearchLayout.configureSearchEngine hands out (SearchViewModel implements it). */
interface SearchViewConfigurator {
    fun setPageSize(size: Int)

    fun setLocationProvider(provider: LocationService?)

    fun setAreaOfInterest(rect: GeoRect?)

    fun setSpatialRestrictions(spatialRestriction: List<GeoPoint>?)

    fun setSortingType(sortingType: SortingType)

    fun setSuggestorType(suggestorType: SuggestorType)

    fun setAllowedSearchResultTypes(allowedSearchResultTypes: List<ObjectType>)

    fun setAllowedSuggestedTypes(allowedSuggestedTypes: List<SuggestedType>)

    fun setSearchType(type: SearchType)
}

/** Turns speech into query text for the search field's voice button (DefaultSpeechRecognizer implements it). */
interface SpeechRecognizer {
    fun recognize(onResult: (String) -> Unit, onError: (Exception) -> Unit)
}
