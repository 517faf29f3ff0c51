/*
 * Pairs a command type string with the command text; data-class equality compares both.
 */
package bluetooth

data class BluetoothCommand (
    val type: String,
    val command: String
)
