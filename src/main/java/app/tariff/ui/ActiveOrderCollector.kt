/*
 * For each CarStatus emitted, null included, calls checkWeldaRelAvailable and then
 * checkNewWeldaRelAvailable on the view model, ignoring the value itself.
 */
package app.tariff.ui

import kotlinx.coroutines.flow.FlowCollector
import app.car.booking.CarStatus

internal class ActiveOrderCollector(
    private val viewModel: CarBookedViewModel,
) : FlowCollector<CarStatus?> {
    override suspend fun emit(value: CarStatus?): Unit = with(viewModel) {
        checkWeldaRelAvailable()
        checkNewWeldaRelAvailable()
    }
}
