/*
 * Serializable Bluetooth key payload: a key, a type, a device name read from the JSON field
 * bluetooth_name, and the actions that go with it.
 */
package caraction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BluetoothCommandsResponse(
    val type: String,
    val key: String,
    @SerialName("bluetooth_name") val bluetoothName: String,
    val actions: List<ActionResponse>
)
