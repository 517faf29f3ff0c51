/*
 * Holds a viewport's four corners; unless given, top-left and bottom-right combine the latitude
 * and longitude of the other two.
 */
package app.map.viewmodel

import app.api4.DalroDexLatLng as GeoPoint

data class MapViewPortRectangle(
    val topRight: GeoPoint = GeoPoint(0.0, 0.0),
    val bottomLeft: GeoPoint = GeoPoint(0.0, 0.0),
    val topLeft: GeoPoint = GeoPoint(topRight.lat, bottomLeft.lng),
    val bottomRight: GeoPoint = GeoPoint(bottomLeft.lat, topRight.lng)
)
