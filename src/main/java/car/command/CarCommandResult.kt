/*
 * Pairs a command id with its status and an optional error; the private id still counts toward
 * equality.
 */
package car.command

data class CarCommandResult(
    private val id: String,
    val status: CarCommandStatus,
    val error: CarCommandError?,
)
