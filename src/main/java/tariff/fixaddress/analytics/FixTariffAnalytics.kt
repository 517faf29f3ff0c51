/*
 * Each method logs one fixed event name under the screen name fix_address_sheet, with one car_id
 * parameter that stays null when no car id is given.
 */
package tariff.fixaddress.analytics

import app.analytics6.LogEventUseCase
import javax.inject.Inject

/** Taps on the fix-tariff address sheet, each logged with the car it is for. */
class FixTariffAnalytics @Inject constructor(private val logger: LogEventUseCase) {

    fun onShown(carId: String?) = log("fix_address_sheet_shown", carId)

    fun onClearClick(carId: String?) = log("fix_address_sheet_clear", carId)

    fun onCloseClick(carId: String?) = log("fix_address_sheet_close", carId)

    fun onEmptyTextClick(carId: String?) = log("fix_address_sheet_without_address", carId)

    fun onInputFieldClick(carId: String?) = log("fix_address_sheet_input", carId)

    /**
     * This passes the event, the screen name and the parameter map to the logger's invoke, in that
     * order.
     */
    private fun log(event: String, carId: String?) = logger(event, SCREEN_NAME, mapOf("car_id" to carId))

    private companion object {
        const val SCREEN_NAME = "fix_address_sheet"
    }
}
