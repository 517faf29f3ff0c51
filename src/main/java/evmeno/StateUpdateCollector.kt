package evmeno

import fixtariffaddress.MelleVioAddress as BookingRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class StateUpdateCollector(
    private val viewModel: MeltaTecViewModel,
) : FlowCollector<BookingRequest> {
    /**
     * Each booking request from the flow becomes a one-shot navigation to the fix-tariff screen.
     */
    override suspend fun emit(value: BookingRequest) {
        updateState(value)
    }

    suspend fun updateState(bookingRequest: BookingRequest) {
        // Requests that arrive while the screen is not resumed are dropped
        if (!viewModel.resumed) return

        // The atomic update keeps concurrent state changes from overwriting each other.
        viewModel.mutableState.update {
            it.copy(navigateToMelleVio = MeltaTecUiState.NavigateToMelleVioModel(bookingRequest))
        }
    }
}
