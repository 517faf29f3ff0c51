/*
 * Holds four optional device identifier strings, each possibly null.
 */
package app.device2

class DeviceIdentifiers(
    val token: String?,
    val vendorId: String?,
    val appsflyer: String?,
    val advertisingId: String?
)
