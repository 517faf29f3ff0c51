/*
 * Serializable key, type and device name, with the name read from the JSON field bluetooth_name.
 */
package caraction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BluetoothResponse(
    val key: String,
    val type: String,
    @SerialName("bluetooth_name") val bluetoothName: String,
)
