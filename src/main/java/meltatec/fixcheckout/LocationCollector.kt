/*
 * On every car event, reloads insurance and, if a destination point is set, recomputes the price
 * for it.
 */
package meltatec.fixcheckout

import domain.insurance.CarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LocationCollector(
    private val viewModel: FixCheckoutViewModel,
) : FlowCollector<CarEvent> {
    override suspend fun emit(value: CarEvent) {
        viewModel.startLoadInsurance()
        viewModel.destinationPoint?.let {
            viewModel.updatePriceForPoint(it)
        }
    }
}
