/*
 * Copies graph objects onto a tariff sheet fragment. Every BaseAlteVelFragment gets the insurance
 * adapter and the snack bar. Only an AlteVelPerMinuteFragment also gets the config repository,
 * placed in its viewModelFactory field.
 */
package dalrodex.today.tariffs.altevel

import app.tariff.ui.InsurancesTariffForActiveOrderAdapter
import dalrodex.today.core.ui.legacy.TopSnackBar
import repository.ConfigRepository

/** Sets the order tariff sheets' injected fields for the graph (`DaggerTodayComponent.FragmentC`). */
object AlteVelSheetFields {
    @JvmStatic
    fun inject(
        fragment: BaseAlteVelFragment,
        configRepository: ConfigRepository,
        activeInsuranceAdapter: InsurancesTariffForActiveOrderAdapter,
        snackBar: TopSnackBar,
    ) {
        if (fragment is AlteVelPerMinuteFragment) fragment.viewModelFactory = configRepository
        fragment.activeInsuranceAdapter = activeInsuranceAdapter
        fragment.snackBar = snackBar
    }
}
