package geojson

import app.geo.GeoJson
import kotlinx.coroutines.flow.SharedFlow

/** The areas (geo-JSON) that the radar's map draws, as they arrive (null: none). */
interface GeoJsonConsumer {
    val geoJsonFlow: SharedFlow<GeoJson?>
}
