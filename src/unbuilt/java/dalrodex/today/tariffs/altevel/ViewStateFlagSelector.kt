package dalrodex.today.tariffs.altevel

/**
 * Selector that exposes only the isFlagEnabled field of the view state.
 */
internal object ViewStateFlagSelector : Function1<BaseAlteVelViewModel.ViewState, Boolean> {
    override fun invoke(viewState: BaseAlteVelViewModel.ViewState): Boolean {
        return viewState.isFlagEnabled
    }
}
