/*
 * Sends one analytics event, pin_special_parking, tagged with flow name paying_zones, through the
 * injected LogEventUseCase each time logPinSpecialParking runs.
 */
package analytics.parking

import app.analytics6.LogEventUseCase

class PinSpecialParkingLogger(
    private val logEvent: LogEventUseCase,
) {
    fun logPinSpecialParking() {
        logEvent.execute(
            "pin_special_parking",
            "",
            mapOf(KEY_FLOW_NAME to FLOW_NAME_PAYING_ZONES),
        )
    }

    private companion object {
        const val KEY_FLOW_NAME = "flow_name"
        const val FLOW_NAME_PAYING_ZONES = "paying_zones"
    }
}
