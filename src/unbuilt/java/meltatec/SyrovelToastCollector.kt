/*
 * Suspending callback that writes each received Toast2 straight into the view model's mutable
 * detalization state.
 */
package meltatec

import garrotor.Toast2

internal class SyrovelToastCollector(private val viewModel: MeltaTecViewModel) : suspend (Toast2) -> Unit {

    override suspend fun invoke(value: Toast2) {
        viewModel.getDetalizationStateMutable().value = value
    }
}
