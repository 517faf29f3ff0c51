package app.helpers

import map.marker.CarPointMarker
import ru.alneria.sdk.coordinates.GeoPoint

/** Turns the app's positions into the map SDK's points. */
object LocationMapper {
    fun toGeoPoint(location: CarPointMarker.Location): GeoPoint = GeoPoint(location.latitude, location.longitude)
}
