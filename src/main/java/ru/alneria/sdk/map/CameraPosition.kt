package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Camera position with geographical information and camera angle.
 * @param point The point in geographical coordinates defines the location on the camera target.
 * @param zoom Zoom of the camera.
 * @param tilt The angle of camera rotation relative to the normal.
 * @param bearing The angle of camera turn around the camera direction relative to the geographical
 *          north.
 */
public data class CameraPosition(
    val point: GeoPoint,
    val zoom: Zoom,
    val tilt: Tilt = Tilt(0.0F),
    val bearing: Bearing = Bearing(0.0),
) {
    /**
     * Only point and zoom are required. Tilt defaults to Tilt(0.0F) and bearing to Bearing(0.0).
     * Data class equality compares all four fields.
     */
    public companion object {

    }
}
