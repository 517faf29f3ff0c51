/*
 * Ignores each emitted value and reloads Casco info, then tariffs, through the view model.
 */
package evmeno

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadCollector<T>(
    private val viewModel: MeltaTecViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.loadCascoInfo()
        viewModel.loadTariffs()
    }
}
