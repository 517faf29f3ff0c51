/*
 * Moves the attached map's camera to a point with a short animation and keeps the current bearing.
 */
package map.controls

import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraAnimatedMoveResult
import ru.alneria.sdk.map.CameraAnimationType
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Zoom

class ZoomToPointController : MapController {
    private var map: Map? = null

    override fun attach(map: Map) {
        this.map = map
    }

    /**
     * Returns null when no map is attached. Otherwise it returns the SDK future for a 200 ms move
     * to the point at the given zoom, which defaults to 15.
     */
    fun animateToPoint(point: GeoPoint, zoom: Float = 15f): Future<CameraAnimatedMoveResult>? {
        val map = this.map ?: return null
        val cameraPosition = CameraPosition(
            point = point,
            zoom = Zoom(zoom),
            bearing = map.camera.position.bearing
        )
        return map.camera.move(
            cameraPosition,
            Duration.ofMilliseconds(200),
            CameraAnimationType.DEFAULT
        )
    }

    override fun destroy() {
        map = null
    }
}
