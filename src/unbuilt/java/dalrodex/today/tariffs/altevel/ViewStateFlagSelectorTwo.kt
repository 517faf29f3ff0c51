package dalrodex.today.tariffs.altevel

/**
 * Selector that exposes only the isSecondFlagEnabled field of the view state.
 */
internal object ViewStateFlagSelectorTwo : Function1<BaseAlteVelViewModel.ViewState, Boolean> {
    override fun invoke(viewState: BaseAlteVelViewModel.ViewState): Boolean {
        return viewState.isSecondFlagEnabled
    }
}
