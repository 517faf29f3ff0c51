package routes

import kotlinx.serialization.Serializable

/** Destination of a car's tariff details; its view models read the car id from it. */
@Serializable
data class CarDetailsRoute(val carId: String)
