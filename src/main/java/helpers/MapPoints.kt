package helpers

import android.location.Location
import api.LatLngPoint
import app.api4.DalroDexLatLng
import ru.alneria.sdk.coordinates.GeoPoint

/** The device's fix as a map point, with its bearing. */
fun toLatLng(location: Location): LatLngPoint? = LatLngPoint(location.latitude, location.longitude, location.bearing.toDouble())

/** A map SDK point as the point screens hand to each other. */
fun toLatLng(point: GeoPoint): DalroDexLatLng = DalroDexLatLng(point.latitude.value, point.longitude.value)

fun toGeoPoint(point: LatLngPoint): GeoPoint = GeoPoint(point.lat, point.lng)
