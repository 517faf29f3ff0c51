/*
 * Groups an action type string with its ordered list of BluetoothCommand entries.
 */
package bluetooth

data class BluetoothAction (
    val type: String,
    val commands: List<BluetoothCommand>
)
