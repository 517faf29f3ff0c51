package tariffcard

import app.analytics6.LogEventUseCase
import app.car.booking.Car
import javax.inject.Inject

/** Events of the fix-tariff card: shown, closed, and its address, tariff, payment taps; all under one screen name. */
class TariffCardInfoPrimaryDependency @Inject constructor(private val logger: LogEventUseCase) {

    fun onCardOpened(car: Car?) = log("fix_card_shown", car?.info?.carId)

    fun onCardClosed(car: Car) = log("fix_card_close", car.info.carId)

    fun onAddressClick(car: Car) = log("fix_card_address", car.info.carId)

    fun onAlteVelClick(car: Car) = log("fix_card_tariff_info", car.info.carId)

    fun onClick(car: Car) = log("fix_card_payment_method", car.info.carId)

    fun onServerError(carId: String?) = log("fix_card_server_error", carId)

    private fun log(event: String, carId: String?) = logger(event, SCREEN_NAME, mapOf("car_id" to carId))

    private companion object {
        const val SCREEN_NAME = "fix_card"
    }
}
