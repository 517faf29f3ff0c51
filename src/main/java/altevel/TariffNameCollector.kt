/*
 * Reloads insurance on every car event for the view model's current car id, which may be null; the
 * event value itself is ignored.
 */
package altevel

import domain.insurance.CarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class TariffNameCollector(private val viewModel: BaseAlteVelViewModel) :
    FlowCollector<CarEvent?> {

    override suspend fun emit(value: CarEvent?) {
        val carId: String? = viewModel.orderSummary?.info?.carId
        viewModel.loadInsurance(carId)
    }
}
