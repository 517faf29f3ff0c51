/*
 * Describes a failed car command; title is private but still counts toward equals and hashCode.
 */
package car.command

data class CarCommandError(
    private val title: String,
    val message: String,
    val isBluetoothAvailable: Boolean
)
