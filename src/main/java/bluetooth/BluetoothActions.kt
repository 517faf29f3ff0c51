/*
 * Wraps a BluetoothAction list so BluetoothCommands can hold it as one field.
 */
package bluetooth

data class BluetoothActions (
    val actions: List<BluetoothAction>
)
