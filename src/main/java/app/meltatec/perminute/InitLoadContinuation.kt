/*
 * Suspend callback that loads insurance and then the tariff on the view model, in that order,
 * ignoring the scope.
 */
package app.meltatec.perminute

import kotlinx.coroutines.CoroutineScope

internal class InitLoadContinuation(
    private val viewModel: PerMinuteCheckoutViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadInsurance()
        viewModel.loadTariff()
    }
}
