/*
 * Holds the current MapView in a state flow and hands out only a read-only view, so observers see
 * each view as it is set, and null after clear.
 */
package carsharing.map

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.alneria.sdk.map.MapView

class MapViewHolder : app.geo.MapViewHolder {

    private val mapViewFlow = MutableStateFlow<MapView?>(value = null)

    private val readOnlyMapViewFlow: StateFlow<MapView?> = mapViewFlow.asStateFlow()

    override fun setMapView(mapView: MapView) {
        mapViewFlow.tryEmit(mapView)
    }

    override fun clear() {
        mapViewFlow.value = null
    }

    override val mapView: StateFlow<MapView?> get() = readOnlyMapViewFlow
}
