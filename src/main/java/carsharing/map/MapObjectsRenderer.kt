package carsharing.map

import app.geo.GeoJson
import app.map.models.PinData
import app.map.models.ZoneData
import ru.alneria.sdk.map.GeometryMapObject

/**
 * Draws pins, zones and GeoJSON geometry on the map and answers point hit tests.
 */
interface MapObjectsRenderer {
    /**
     * Draws pins.
     */
    fun showPins(pinsData: Set<PinData>)

    /**
     * Draws zones.
     *
     * @param zonesData             zones that will be drawn
     * @param deleteOtherCities     whether to delete zones for other cities
     */
    fun showZones(zonesData: List<ZoneData>, deleteOtherCities: Boolean)

    /**
     * Creates a map object from the given GeoJSON.
     *
     * @param geoJson           geometry to draw
     * @return created map object
     */
    fun createGeoJsonObject(geoJson: GeoJson?): GeometryMapObject?

    /**
     * Tests whether the point at [lat], [lon] is contained.
     */
    fun containsPoint(lat: Double, lon: Double): Boolean
}
