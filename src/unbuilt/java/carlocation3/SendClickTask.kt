/*
 * Suspend task that sends the car location for the view model's order. If sending throws, it
 * passes the same location to the save use case instead, and then closes the car location flow.
 */
package carlocation3

import carlocation.CarLocationEntity
import carlocation.usecase.SendCarLocationUseCase.SendCarLocationParams
import kotlinx.coroutines.CoroutineScope

internal class SendClickTask(
    private val viewModel: CarLocationViewModel,
    private val carLocation: CarLocationEntity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.trackPositionBridge()
            viewModel.sendCarLocationUseCase.invoke(
                SendCarLocationParams(
                    orderId = viewModel.orderId ?: "",
                    carLocation = carLocation
                )
            )
        } catch (ex: Exception) {
            viewModel.saveCarLocationResultUseCase.invoke(viewModel.orderId ?: "", carLocation)
        } finally {
            // Runs after a successful send, after the fallback save, and also when the save itself
            // throws.
            viewModel.runCloseCarLocation()
        }
    }
}
