package dalrodex.today.tariffs.altevel

import altevel.BaseAlteVelViewModel

/**
 * Selector over the view state's error text, which may be null.
 */
internal object ViewStateTextSelector : Function1<BaseAlteVelViewModel.ViewState, String?> {
    override fun invoke(viewState: BaseAlteVelViewModel.ViewState): String? {
        return viewState.error
    }
}
