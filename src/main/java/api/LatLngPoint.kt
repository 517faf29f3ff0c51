package api

/** A point on the map with the direction the user faces there (degrees; 0 when unknown). */
data class LatLngPoint(val lat: Double, val lng: Double, val bearing: Double = 0.0)
