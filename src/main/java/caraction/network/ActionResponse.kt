/*
 * Serializable action that pairs a type string with its ordered list of Bluetooth commands.
 */
package caraction.network

import kotlinx.serialization.Serializable

@Serializable
class ActionResponse(
    val type: String,
    val commands: List<BluetoothCommandResponse>,
)
