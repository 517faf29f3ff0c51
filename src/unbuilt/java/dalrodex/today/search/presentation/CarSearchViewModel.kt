/*
 * Adapts the view model's state fields and callback methods to Kotlin function types, so they can
 * be passed wherever a Function1 is expected. Each selector object reads a single field of
 * CarSearchViewState. Each handler class holds a view model reference and forwards its one
 * argument to one of that view model's methods.
 */
package dalrodex.today.search.presentation

import mv.SearchCriteria
import mv.SearchResponse
import dalrodex.today.api.response.BaseResponse

class CarSearchViewModel {
    /**
     * Reads searchResult, while SecondResponseSelector reads startCarSearchResult; either may give
     * null.
     */
    object FirstResponseSelector : Function1<CarSearchViewState, SearchResponse?> {
        override fun invoke(state: CarSearchViewState): SearchResponse? = state.searchResult
    }

    object SecondResponseSelector : Function1<CarSearchViewState, SearchResponse?> {
        override fun invoke(state: CarSearchViewState): SearchResponse? = state.startCarSearchResult
    }

    /**
     * Forwards the Throwable unchanged, with no filtering or wrapping.
     */
    class SearchCarErrorHandler(private val viewModel: CarSearchViewModel) : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) { viewModel.onLoadingError(p1) }
    }

    class SearchCarSuccessHandler(private val viewModel: CarSearchViewModel) : Function1<SearchResponse, Unit> {
        override fun invoke(p1: SearchResponse) { viewModel.handleSearchResult(p1) }
    }

    /**
     * Start failures go to the same onLoadingError as search failures, so the view model cannot
     * tell which of the two calls failed.
     */
    class StartSearchErrorHandler(private val viewModel: CarSearchViewModel) : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) { viewModel.onLoadingError(p1) }
    }

    class StartSearchSuccessHandler(private val viewModel: CarSearchViewModel) : Function1<SearchResponse, Unit> {
        override fun invoke(p1: SearchResponse) { viewModel.handleStartCarSearchResult(p1) }
    }

    /**
     * Cancel failures go to handleCancelError rather than onLoadingError, so they are kept apart
     * from search and start failures.
     */
    class CancelSearchErrorHandler(private val viewModel: CarSearchViewModel) : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) { viewModel.handleCancelError(p1) }
    }

    class CancelSearchSuccessHandler(private val viewModel: CarSearchViewModel) : Function1<BaseResponse, Unit> {
        override fun invoke(p1: BaseResponse) { viewModel.onSuccessCancelCarSearch(p1) }
    }

    /**
     * Returns the state's moveMap field, typed as SearchCriteria and possibly null.
     */
    object CriteriaSelector : Function1<CarSearchViewState, SearchCriteria?> {
        override fun invoke(state: CarSearchViewState): SearchCriteria? = state.moveMap
    }

    object FlagSelector : Function1<CarSearchViewState, Boolean> {
        override fun invoke(state: CarSearchViewState): Boolean = state.isLoading
    }
}
