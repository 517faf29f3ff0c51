/*
 * Sealed set of search screen states, so a when over them can cover every case without an else
 * branch.
 */
package ru.alneria.sdk.directory

sealed class SearchUiState {
    data class Success(val value: List<SearchOrSuggestUiItem>) : SearchUiState()
    object Loading : SearchUiState()
    object NoResults : SearchUiState()
    data class UpdatedQueryFromSuggest(val text: String, val shouldUpdateQuery: Boolean) : SearchUiState()
    object SearchClosed : SearchUiState()
}
