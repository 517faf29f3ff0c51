/*
 * Contract for holding a MapView and publishing it as a StateFlow.
 */
package app.geo

import kotlinx.coroutines.flow.StateFlow
import ru.alneria.sdk.map.MapView

interface MapViewHolder {

    fun setMapView(mapView: MapView)

    fun clear()

    val mapView: StateFlow<MapView?>
}
