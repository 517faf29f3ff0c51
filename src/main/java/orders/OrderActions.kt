package orders

import app.analytics6.LogEventUseCase
import app.car.booking.Car

/**
 * Events of the finish sheet for fixed-price (FIX) rents: the sheet shown, the finish confirmed and
 * the finish cancelled, each with the order, its step and the car.
 */
class OrderActions(private val logEvent: LogEventUseCase) {

    fun onFinishScreenShown(car: Car?, orderId: String?, orderStep: String?) =
        track("finish_order_screen_appeared", car, orderId, orderStep)

    fun confirmFinish(car: Car?, orderId: String?, orderStep: String?) =
        track("finish_order_button", car, orderId, orderStep)

    fun cancelFinish(car: Car?, orderId: String?, orderStep: String?) =
        track("cancel_button", car, orderId, orderStep)

    private fun track(eventName: String, car: Car?, orderId: String?, orderStep: String?) {
        logEvent.execute(
            eventName = eventName,
            screenName = "finish_order_screen",
            params = mapOf(
                "order" to mapOf("order_id" to orderId, "order_step" to orderStep),
                "car" to mapOf("car_id" to car?.info?.carId, "tariff_id" to car?.info?.tariffId),
            ),
        )
    }
}
