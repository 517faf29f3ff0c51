/*
 * Top-level record of type, key and name strings plus nested BluetoothActions, down to
 * BluetoothCommand.
 */
package bluetooth

data class BluetoothCommands (
    val type: String,
    val key: String,
    val name: String,
    val actions: BluetoothActions
)
