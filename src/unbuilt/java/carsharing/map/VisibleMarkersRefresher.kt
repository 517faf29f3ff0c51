/*
 * Suspend callback that keeps the far-car manager in step with the camera. At zoom 15.8 or higher
 * it waits 250 ms, splits the controller's car markers by whether their position lies inside the
 * camera's visible area, and passes both lists to removeAndAddObjects. Below that zoom it clears
 * the manager.
 */
package carsharing.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.alneria.sdk.geometry.PointGeometry
import ru.alneria.sdk.map.Marker

internal class VisibleMarkersRefresher(
    private val zoom: Float,
    private val controller: CarsharingMapController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (zoom >= 15.8f) {
            delay(250)
            val intersecting = mutableListOf<Marker>()
            val nonIntersecting = mutableListOf<Marker>()
            controller.carMarkers.forEach { markerId, marker ->
                classifyMarker(controller, intersecting, nonIntersecting, markerId, marker)
            }
            // Markers outside the visible area go as the first argument and those inside as the
            // second.
            controller.farCarManager.removeAndAddObjects(nonIntersecting, intersecting)
            intersecting.clear()
            nonIntersecting.clear()
        } else {
            controller.farCarManager.removeAll()
        }
    }
}

private fun classifyMarker(
    controller: CarsharingMapController,
    intersecting: MutableList<Marker>,
    nonIntersecting: MutableList<Marker>,
    markerId: String,
    marker: Marker,
) {
    val geometry = PointGeometry(marker.position)
    val isInViewport = controller.map.camera.visibleArea.intersects(geometry)
    if (isInViewport) {
        intersecting.add(marker)
    } else {
        nonIntersecting.add(marker)
    }
}
