package app.api4

/** The user's position on the map with the direction they face (degrees). */
data class BearingLatLng(val latitude: Double, val longitude: Double, val bearing: Double)
