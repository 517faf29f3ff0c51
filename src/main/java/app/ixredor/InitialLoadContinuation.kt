package app.ixredor

import kotlinx.coroutines.CoroutineScope as e_2

internal class InitialLoadContinuation(
    private val viewModel: IxreDorViewModel
) : suspend (e_2) -> Unit {
    /**
     * Tariff state is reset before reloading so stale packages are not shown during the load.
     */
    override suspend fun invoke(scope: e_2) {
        viewModel.resetTariffStateFor()
        viewModel.loadTariffPackagesFor()
    }
}
