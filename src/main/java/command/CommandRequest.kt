package command

import app.rent.CarCommand

/**
 * A command for the car, sent with the rider's place.
 */
class CommandRequest(
    val command: CarCommand,
    val latitude: Double,
    val longitude: Double,
)
