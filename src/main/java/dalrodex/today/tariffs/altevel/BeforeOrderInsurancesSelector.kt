/*
 * Selector function object that returns the before-order insurance list held in a view state, or
 * null when the state holds no list.
 */
package dalrodex.today.tariffs.altevel

import altevel.BaseAlteVelViewModel
import domain.insurance.CarItem as BeforeOrderInsurance

internal object BeforeOrderInsurancesSelector :
    (BaseAlteVelViewModel.ViewState) -> List<BeforeOrderInsurance>? {
    override fun invoke(viewState: BaseAlteVelViewModel.ViewState): List<BeforeOrderInsurance>? =
        viewState.beforeOrderInsurances
}
