package evmeno

import fixtariffaddress.MelleVioAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class StateUpdateCollector(
    private val viewModel: MeltaTecViewModel,
) : FlowCollector<MelleVioAddress> {
    /**
     * Each address from the flow becomes a one-shot navigation to the fix-tariff screen.
     */
    override suspend fun emit(value: MelleVioAddress) {
        updateState(value)
    }

    suspend fun updateState(address: MelleVioAddress) {
        // Addresses that arrive while the screen is not resumed are dropped
        if (!viewModel.resumed) return

        // The atomic update keeps concurrent state changes from overwriting each other.
        viewModel.mutableState.update {
            it.copy(navigateToMelleVio = MeltaTecUiState.NavigateToMelleVioModel(address))
        }
    }
}
