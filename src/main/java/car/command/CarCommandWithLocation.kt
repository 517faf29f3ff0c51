/*
 * Bundles a CarCommand with a latitude and longitude; equality compares all three values.
 */
package car.command

import app.rent.CarCommand

data class CarCommandWithLocation(val carCommand: CarCommand, val latitude: Double, val longitude: Double)
