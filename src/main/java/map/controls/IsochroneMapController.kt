/*
 * Draws isochrone zones on a map through a MapObjectManager, each zone as a dashed outline plus a
 * filled polygon, and remembers the last request. showIsochrones stores the request before
 * drawing, so a call made while detached is drawn on the next attach. clear forgets the request
 * and removes all objects. destroy only drops the manager and keeps lastCommand, so a later attach
 * redraws the same zones.
 */
package map.controls

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.Color
import ru.alneria.sdk.map.DashedPolylineOptions
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.Polygon
import ru.alneria.sdk.map.PolygonOptions
import ru.alneria.sdk.map.Polyline
import ru.alneria.sdk.map.PolylineOptions

class IsochroneMapController : MapController {

    private var objectManager: MapObjectManager? = null
    private var lastCommand: LastIsochroneCommand? = null

    private val isochroneWidth = LogicalPixel(2f)
    private val dashLength = LogicalPixel(6f)

    /**
     * The zone's points are wrapped as a one-element contour list and filled with polygonColor.
     */
    private fun buildPolygon(points: List<GeoPoint>, color: Color) = Polygon(
        PolygonOptions(
            listOf(points),
            color = color,
        )
    )

    /**
     * Both dash arguments use dashLength, 6 logical pixels, and the line is 2 logical pixels wide.
     */
    private fun buildPolyline(zone: List<GeoPoint>, isochroneColor: Color): Polyline {
        val isochroneDashedStyled =
            DashedPolylineOptions(dashLength, dashLength)
        return Polyline(
            PolylineOptions(
                points = zone,
                width = isochroneWidth,
                color = isochroneColor,
                dashedPolylineOptions = isochroneDashedStyled
            )
        )
    }

    override fun attach(map: Map) {
        objectManager = MapObjectManager(map)
        // Restore the last shown isochrones on the newly attached map
        lastCommand?.let { showIsochrones(it.zones, it.isochroneColor, it.polygonColor) }
    }

    fun clear() {
        lastCommand = null
        objectManager?.removeAll()
    }

    override fun destroy() {
        objectManager = null
    }

    fun showIsochrones(zones: List<List<GeoPoint>>, isochroneColor: Color, polygonColor: Color) {
        lastCommand = LastIsochroneCommand(zones, isochroneColor, polygonColor)
        // Old objects are removed even when zones is empty, so an empty list clears the map while
        // still being remembered for the next attach.
        objectManager?.removeAll()
        if (zones.isEmpty()) return
        val manager = objectManager ?: return
        val isochroneLines = mutableListOf<Polyline>()
        val isochronePolygons = mutableListOf<Polygon>()

        for (zone in zones) {
            isochroneLines += buildPolyline(zone, isochroneColor)
            isochronePolygons += buildPolygon(zone, polygonColor)
        }

        // Each zone yields one polyline and one polygon, so two zones add four objects in two
        // batches.
        manager.addObjects(isochroneLines)
        manager.addObjects(isochronePolygons)
    }

    private data class LastIsochroneCommand(
        val zones: List<List<GeoPoint>>,
        val isochroneColor: Color,
        val polygonColor: Color
    )
}
