/*
 * Keeps the car, key and device name from the last setCarAndDevice call and attaches them to each
 * Bluetooth event sent through LogEventUseCase. Each log method builds a new payload from this
 * state at call time. Events logged before any setCarAndDevice call have null bluetooth fields and
 * no car entry. Later calls replace all three values at once.
 */
package analytics4

import app.analytics6.LogEventUseCase
import kotlinx.coroutines.Job

/**
 * Logs Bluetooth command events together with the current car and device.
 */
class BluetoothLogger(private val logEvent: LogEventUseCase) {
    private var car: AnalyticsCar? = null
    private var deviceName: String? = null
    private var key: String?= null

    /**
     * Returns a read-only copy with these entries: bluetooth always, car only once a car is set,
     * and devices only when a list is passed. For example, logCommandSuccess("open") before any
     * car is set yields only the bluetooth entry.
     */
    private fun buildPayload(command: String, devicesNames: List<String>? = null): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["bluetooth"] = mapOf(
            "device_name" to deviceName,
            "key" to key,
            "command" to command
        )
        car?.let {
            map["car"] = mapOf(
                "car_id" to car?.carId,
                "doors_was_open" to car?.doorsWasOpen,
                "lat" to car?.lat,
                "lon" to car?.lon,
                "walktime" to car?.walktime,
                "number" to car?.number,
                "model" to car?.model,
                "distance" to car?.distance,
                "fuel" to car?.fuel
            )
        }

        devicesNames?.let {
            map["devices"] = devicesNames
        }
        return map.toMap()
    }

    fun setCarAndDevice(car: AnalyticsCar, key: String?, name: String?) {
        this.car = car
        this.key = key
        this.deviceName = name
    }

    fun logCommandFailed(
        command: String
    ) {
        logEvent("command_failed", null, params = buildPayload(command))
    }

    fun logCommandSuccess(
        command: String
    ) {
        logEvent("command_success", null, params = buildPayload(command))
    }

    fun logDeviceConnectionSuccess(
        command: String
    )  {
        logEvent("device_connection_success", null, params = buildPayload(command))
    }

    /**
     * Unlike the other log methods, this one returns the Job from logEvent, so a caller can wait
     * for or cancel this event.
     */
    fun logDeviceSearchFailed(command: String, devicesNames: List<String>): Job {
        return logEvent("device_search_failed", null, params = buildPayload(command, devicesNames))
    }

    fun logDeviceSearchStarted(command: String) {
        logEvent("device_search_started", null, params = buildPayload(command))
    }

    fun logSendCommandStarted(command: String) {
        logEvent("send_command_started", null, params = buildPayload(command))
    }
}
