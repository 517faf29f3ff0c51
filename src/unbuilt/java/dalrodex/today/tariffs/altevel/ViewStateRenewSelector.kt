package dalrodex.today.tariffs.altevel

import dalrodex.today.api.response.Tariff

/**
 * Selector over the view state's bririZa; returns null when no renew tariff is set.
 */
internal object ViewStateRenewSelector : Function1<BaseAlteVelViewModel.ViewState, Tariff?> {
    override fun invoke(viewState: BaseAlteVelViewModel.ViewState): Tariff? {
        return viewState.bririZa
    }
}
