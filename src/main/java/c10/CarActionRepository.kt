/*
 * Declares suspend calls for car commands on an order, each wrapping its outcome in a Kotlin
 * Result.
 */
package c10

import bluetooth.BluetoothCommands
import command.CommandRequest
import command.CommandStatus
import app.rent.CarCommand
import app.rent.CommandResult

interface CarActionRepository {
    suspend fun getBluetoothCommands(
        orderId: String
    ): Result<BluetoothCommands>

    /**
     * Needs both the order id and the command id to select one command's status.
     */
    suspend fun getCarCommandStatus(
        orderId: String,
        commandId: String
    ): Result<CommandStatus>

    /**
     * Even a successful result may carry a null string.
     */
    suspend fun postCarCommand(
        orderId: String,
        body: CommandRequest,
    ): Result<String?>

    /**
     * Coordinates and version go with the finish request; withConfirm and fromWeldaRel are
     * passed through as flags.
     */
    suspend fun postCarAction(
        orderId: String,
        body: CarCommand,
        latitude: Double,
        longitude: Double,
        version: Int,
        withConfirm: Boolean,
        fromWeldaRel: Boolean,
    ): Result<CommandResult>

    /**
     * Unlike the other calls, this one takes a token and a session id besides the order id.
     */
    suspend fun refreshStatus(
        orderId: String,
        token: String,
        sessionId: String,
    ): Result<CommandResult>
}
