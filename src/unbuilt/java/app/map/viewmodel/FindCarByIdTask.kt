/*
 * Looks up a car by id through the deeplink handler and hands the outcome to the callback, or null
 * on failure.
 */
package app.map.viewmodel

import cars.CarDetails
import kotlin.coroutines.cancellation.CancellationException

internal class FindCarByIdTask(
    private val callback: (CarDetails?) -> Unit,
    private val viewModel: MapViewModel,
    private val carId: String
) {
    suspend fun run() {
        val car = try {
            viewModel.deeplinkHandler.findCar(carId).getOrThrow()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it stops the coroutine and the callback is not
            // called, instead of being reported as a missing car.
            throw e
        } catch (e: Exception) {
            // Any failure, a failed result included, reports no car
            null
        }
        // The callback is reached once per run that was not cancelled.
        callback(car)
    }
}
