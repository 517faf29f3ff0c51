/*
 * Suspend function object that resets the view model's tariff state, then loads tariff packages,
 * and ignores the scope it is given.
 */
package app.ixredor

import kotlinx.coroutines.CoroutineScope

internal class InitialLoadContinuation(
    private val viewModel: IxreDorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.resetTariffStateFor()
        viewModel.loadTariffPackagesFor()
    }
}
