/*
 * Route carrying the device parameter map; LinkedHashMap keeps the parameters in insertion order.
 */
package app.payment

internal data class DeviceFailedCheck(val notPassedDeviceParams: LinkedHashMap<String, Boolean>) : BaseRoute()
