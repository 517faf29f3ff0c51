package routes

import kotlinx.serialization.Serializable

/** Destination of the fenvelix test before a fix-tariff booking: the car, tariff, offer and the test's page. */
@Serializable
data class AlcotestRoute(val carId: String, val tariffId: String?, val offerId: String, val url: String)
