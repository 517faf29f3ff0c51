/*
 * Holds a device security verdict and the parameters describing any failure.
 */
package app.payment

public data class DeviceCheckResult(
    val isSecure: Boolean,
    val notSuccessParams: LinkedHashMap<String, Any>
)
