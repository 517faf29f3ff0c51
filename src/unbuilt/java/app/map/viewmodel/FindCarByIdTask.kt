package app.map.viewmodel

import cars.CarDetails

/**
 * The callback is called exactly once per run, with the found car or null.
 */
internal class FindCarByIdTask(
    private val callback: (CarDetails?) -> Unit,
    private val viewModel: MapViewModel,
    private val carId: String
) {
    suspend fun run() {
        try {
            // getOrThrow turns a failed result into an exception so both paths share the catch.
            val car = viewModel.deeplinkHandler.findCar(carId).getOrThrow()
            callback(car)
        } catch (e: Exception) {
            // Any failure, a failed result included, reports no car
            callback(null)
        }
    }
}
