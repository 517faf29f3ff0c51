/*
 * Serializable pair of a command type and its command string.
 */
package caraction.network

import kotlinx.serialization.Serializable

@Serializable
class BluetoothCommandResponse(
    val type: String,
    val command: String,
)
