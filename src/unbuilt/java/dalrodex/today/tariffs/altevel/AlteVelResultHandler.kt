/*
 * Turns a nullable tariff status result into view-model actions: loading always ends, then either
 * the order insurances are delivered or the list is marked empty.
 */
package dalrodex.today.tariffs.altevel

import tariffresult.TariffStatusResult

internal class AlteVelResultHandler(private val viewModel: BaseAlteVelViewModel) :
    Function1<TariffStatusResult?, Unit> {

    override fun invoke(result: TariffStatusResult?) {
        viewModel.sendAction(BaseAlteVelViewModel.ViewAction.LoadingChanged(false))

        // A null result and a result whose orderInsurances is null both take the empty branch.
        val orderInsurances = result?.orderInsurances
        if (orderInsurances != null) {
            viewModel.sendAction(BaseAlteVelViewModel.ViewAction.BeforeOrderInsurancesLoaded(orderInsurances))
        } else {
            viewModel.sendAction(BaseAlteVelViewModel.ViewAction.InsurancesEmptyChanged(true))
        }
    }
}
