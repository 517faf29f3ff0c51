/*
 * Lists the car commands that can be requested, and kotlinx.serialization writes each one by its
 * lowercase SerialName instead of its constant name.
 */
package caraction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CarCommandRequest {
    @SerialName("open") OPEN,
    @SerialName("close") CLOSE,
    @SerialName("book") BOOK,
    @SerialName("cancel") CANCEL,
    @SerialName("transfer") TRANSFER,
    @SerialName("cancel_transfer") CANCEL_TRANSFER,
    @SerialName("door_opened") DOOR_OPENED,
    @SerialName("user_usage") USER_USAGE,
    @SerialName("autostart_on") AUTOSTART_ON,
    @SerialName("autostart_off") AUTOSTART_OFF,
    @SerialName("horn") HORN,
    /**
     * FLASH goes over the wire as flash_light, the only name that is not just its constant in
     * lowercase.
     */
    @SerialName("flash_light") FLASH
}
