package request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The device registration sent to the server: the session token, the device's ids, its system
 * and the push token of the push service it uses (fcmToken or hmsToken, the other stays null).
 */
@Serializable
class DeviceRequest(
    val token: String?,
    @SerialName("vendor_id")
    val vendorId: String?,
    @SerialName("appsflyer_id")
    val appsflyerId: String?,
    val device: String,
    @SerialName("os_version")
    val osVersion: String?,
    val model: String?,
    @SerialName("fcm_token")
    val fcmToken: String?,
    @SerialName("hms_token")
    val hmsToken: String?,
    @SerialName("push_service")
    val pushService: String,
    @SerialName("advertising_id")
    val advertisingId: String?,
)
