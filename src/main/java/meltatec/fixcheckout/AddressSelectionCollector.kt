/*
 * Turns each selected address into a destination load for its coordinates and text, run as the
 * view model's camera job.
 */
package meltatec.fixcheckout

import androidx.lifecycle.viewModelScope
import fixtariffaddress.MelleVioAddress as SelectedAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.alneria.sdk.coordinates.GeoPoint

internal class AddressSelectionCollector(
    private val viewModel: FixCheckoutViewModel,
) : FlowCollector<SelectedAddress> {
    override suspend fun emit(value: SelectedAddress) {
        // Cancelling the previous job first means only the latest selection's load keeps running.
        viewModel.cameraJob?.cancel()
        viewModel.cameraJob = viewModel.viewModelScope.launch {
            viewModel.loadDestination(point = GeoPoint(value.lat, value.lon), address = value.address)
        }
    }
}
