/*
 * Selector function object that reads the auto-renewal switch state from a view state, giving null
 * when the state holds none.
 */
package dalrodex.today.tariffs.altevel

import altevel.BaseAlteVelViewModel
import app.common.toggle.SwitchState as AutoRenewalBody

internal object AutoRenewalBodySelector : (BaseAlteVelViewModel.ViewState) -> AutoRenewalBody? {
    override fun invoke(viewState: BaseAlteVelViewModel.ViewState): AutoRenewalBody? =
        viewState.autoRenewalBody
}
