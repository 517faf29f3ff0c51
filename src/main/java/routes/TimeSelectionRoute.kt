package routes

import kotlinx.serialization.Serializable

/** Destination that tells the time ("HH:mm") from which the car can be booked again. */
@Serializable
data class TimeSelectionRoute(val time: String)
