package geo

/** A point on the map in degrees, as the coordinates store and the radar screens pass it. */
data class LatLng(val latitude: Double, val longitude: Double)
