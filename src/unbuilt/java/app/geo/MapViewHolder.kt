package app.geo

import ho.p0
import ru.alneria.sdk.map.MapView

internal interface MapViewHolder {

    fun setMapView(mapView: MapView)

    fun clear()

    /**
     * Observable holder of the current MapView; holds null when none is set.
     */
    val mapView: p0<MapView?>
}
