package geojson

import app.geo.GeoJson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The radar's area for the process: what [radarGeoJsonEmitter] last took (null clears it), read by the radar's map
 * through [geoJsonFlow].
 */
class GeoJsonStore : GeoJsonConsumer {
    val radarGeoJsonEmitter = MutableStateFlow<GeoJson?>(null)

    override val geoJsonFlow: StateFlow<GeoJson?> = radarGeoJsonEmitter
}
