/*
 * Collects query text for the search view model and turns each value into a suggestion request or
 * a reset. A non-empty value builds a suggest query from the model's settings and stores the
 * returned future on the model. An empty value clears the items, notifies the callbacks and
 * re-arms the first-time loading flag.
 */
package ru.alneria.sdk.directory

import kotlinx.coroutines.flow.FlowCollector

internal class SearchViewModelClosure2x1(
    private val model: SearchViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Runs before either branch, so a pending request for an older query is cancelled even
        // when the new text is empty.
        model.suggestFuture?.cancel()

        if (value.isNotEmpty()) {
            // Only for the first time searching we need to show a loading screen
            if (model.isSuggestEmittingForFirstTime) {
                model._uiState.value = SearchUiState.Loading

                // Make boolean false after this first time
                model.isSuggestEmittingForFirstTime = false
            }

            val suggestQueryBuilder = SuggestQueryBuilder.fromQueryText(value)
                .setLimit(model.pageSizeFlow)
                .setAreaOfInterest(model.areaOfInterestFlow)
                .setSuggestorType(model.suggestorTypeFlow)
                .setSpatialRestriction(model.spatialRestrictionsFlow)

            // With an empty list the setter is skipped, so no result-type restriction is set on
            // the builder.
            if (model.allowedSuggestedTypesFlow.isNotEmpty()) {
                suggestQueryBuilder.setAllowedResultTypes(model.allowedSuggestedTypesFlow)
            }

            val suggestQuery = suggestQueryBuilder.build()

            model.suggestFuture = model.searchManager.suggest(suggestQuery)
            model.suggestFuture?.onComplete(
                SearchViewModelClosure2x1x1(model),
                SearchViewModelClosure2x1x2(model)
            )
        } else {
            model.suggestFuture?.cancel()

            model._currentItems.value = emptyList()

            model.searchViewCallbackManager.notifyCallbacks(SearchViewModelClosure2x1x3)

            // Re-armed so the next non-empty query shows the Loading state again.
            model.isSuggestEmittingForFirstTime = true
        }
    }
}
