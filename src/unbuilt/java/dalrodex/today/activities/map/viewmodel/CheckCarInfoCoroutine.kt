package dalrodex.today.activities.map.viewmodel

import kotlinx.coroutines.CoroutineScope
import orders.OrderDetails

/**
 * Loads the status for the given car info and posts the result pair;
 * on any error the pair carries false.
 */
internal class CheckCarInfoCoroutine(
    private val carInfo: OrderDetails?,
    private val model: MapViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no car info the status is not loaded and the result is null.
        if (carInfo == null) {
            model.setState(MapViewModel.MapState.CarInfoResult(null))
            return
        }
        try {
            // If this call fails, the catch below still posts a result, so callers always get one.
            val result = model.getStatusUpdateStateUseCase().execute()
            model.setState(MapViewModel.MapState.CarInfoResult(carInfo to result))
        } catch (e: Exception) {
            // A failure is reported as false, the same as a negative status.
            model.setState(MapViewModel.MapState.CarInfoResult(carInfo to false))
        }
    }
}
