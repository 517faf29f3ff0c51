package app.helpers

import android.location.Location
import app.api4.DalroDexLatLng
import map.marker.CarPointMarker
import ru.alneria.sdk.coordinates.GeoPoint

/** Turns the app's positions into the map SDK's points, and the SDK's points and device locations into the app's. */
object LocationMapper {
    fun toGeoPoint(location: CarPointMarker.Location): GeoPoint = GeoPoint(location.latitude, location.longitude)
    fun fromGeoPoint(point: GeoPoint): DalroDexLatLng = DalroDexLatLng(point.latitude.value, point.longitude.value)
    fun fromLocation(location: Location): DalroDexLatLng = DalroDexLatLng(location.latitude, location.longitude)
}
