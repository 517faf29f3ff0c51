/*
 * Logs a finished-zones event tagged with the paying-zones flow, using an empty screen name.
 */
package zones2

import app.analytics6.LogEventUseCase

class PayingZonesTracker(private val logEvent: LogEventUseCase) {
    fun trackFinishedZones() {
        logEvent.execute(
            eventName = "open_zones_finished_zones", screenName = "", params = mapOf("flow_name" to "paying_zones")
        )
    }
}
