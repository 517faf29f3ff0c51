package dalrodex.today.tariffs.altevel

import altevel.BaseAlteVelViewModel

/**
 * Selector that exposes only the isLoading field of the view state.
 */
internal object ViewStateFlagSelector : Function1<BaseAlteVelViewModel.ViewState, Boolean> {
    override fun invoke(viewState: BaseAlteVelViewModel.ViewState): Boolean {
        return viewState.isLoading
    }
}
