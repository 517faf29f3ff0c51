package dalrodex.today.tariffs.altevel

/**
 * Selector over the view state's text, which may be null.
 */
internal object ViewStateTextSelector : Function1<BaseAlteVelViewModel.ViewState, String?> {
    override fun invoke(viewState: BaseAlteVelViewModel.ViewState): String? {
        return viewState.text
    }
}
