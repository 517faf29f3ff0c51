/*
 * Draws map overlays through the map SDK. Pins go into a clustering object manager. Zone polygons
 * and a GeoJSON layer tagged "radar" share one geometry source, which is added to the map at
 * construction. Each zone object carries a (city, type) pair as user data, and later showZones
 * calls use that pair to find and replace it. Zone geometries are mirrored in a list that
 * containsPoint tests against. A zonesVisible flag, set by setVisibility, sets the visibility of
 * newly added zones and gates setVisibleIfEnabled.
 */
package carsharing.map

import android.content.Context
import app.designsystem.ColorResolver
import app.geo.GeoJson
import app.image2.DensityImageSuffix
import app.map.models.PinData
import app.map.models.ZoneData
import kotlinx.coroutines.CoroutineScope
import map.PaidClusterRenderer
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.Geometry
import ru.alneria.sdk.geometry.PointGeometry
import ru.alneria.sdk.map.GeometryMapObject
import ru.alneria.sdk.map.GeometryMapObjectSource
import ru.alneria.sdk.map.GeometryMapObjectSourceBuilder
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.parseGeoJson
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.imageFromResource
import dalrodex.today.R

class MapOverlayLayerImpl(
    private val context: Context,
    dgisContext: ru.alneria.sdk.Context,
    private val dgisMap: Map,
    newClusterManager: MapObjectManager? = null,
    private val designSystem: ColorResolver,
    private val scope: CoroutineScope,
) : MapObjectsRenderer {
    /**
     * Falls back to a plain manager over the same map; in this class it is only toggled by the
     * visibility methods.
     */
    private val newClusterManager = newClusterManager ?: MapObjectManager(dgisMap)
    private val clusterManager: MapObjectManager
    private val objectSource: GeometryMapObjectSource
    private val markerImageManager: MarkerImageManager
    private val markerFactory: MarkerFactory
    private var zonesVisible: Boolean = true
    /**
     * Must stay in step with the zone objects in objectSource, because containsPoint checks only
     * this list.
     */
    private var zoneGeometries: MutableList<Geometry> = mutableListOf()
    /**
     * Density suffix appended to each pin image name before the image is built.
     */
    private val localeCode = DensityImageSuffix(context).suffix

    init {
        val geometrySource = GeometryMapObjectSourceBuilder(dgisContext).createSource()
        dgisMap.addSource(geometrySource)
        objectSource = geometrySource
        clusterManager = MapObjectManager.withClustering(
            dgisMap,
            LogicalPixel(40f),
            Zoom(14f),
            PaidClusterRenderer(
                imageFromResource(dgisContext, R.drawable.ic_dgis_cluster),
                imageFromResource(dgisContext, R.drawable.ic_dgis_paid_cluster),
            ),
        )
        markerFactory = MarkerFactory(dgisContext)
        markerImageManager = MarkerImageManager(dgisContext, context, scope)
    }

    private fun addPinMarker(pin: PinData, image: Image) {
        val marker = markerFactory.createPinMarker(pin, image)
        clusterManager.addObject(marker)
    }

    override fun showPins(pinsData: Set<PinData>) {
        // Every pin is removed first, so the given set replaces what was shown; each marker is
        // added only when its image callback fires.
        clusterManager.removeAll()
        pinsData.forEach { pin ->
            val name = pin.pinImg + localeCode
            val text = pin.text
            val pinColor = designSystem.resolveColor(pin.color)
            val textColor = if (pin.textColor.isNotEmpty()) {
                designSystem.resolveColor(pin.textColor)
            } else {
                0
            }
            markerImageManager.createPinImage(name, text, pinColor, textColor) { image ->
                addPinMarker(pin, image)
            }
        }
    }

    override fun showZones(zonesData: List<ZoneData>, deleteOtherCities: Boolean) {
        val objects = objectSource.objects
        // Objects of the given zones, plus, if requested, objects whose city differs from a given zone's city
        val matching = objects.filter { obj ->
            zonesData.any { zone ->
                val pair = zone.city to zone.type
                obj.userData == pair
            } || deleteOtherCities && zonesData.any { zone ->
                obj.userData is Pair<*, *> && (obj.userData as? Pair<*, *>)?.first as String? != zone.city
            }
        }
        // Example: with zones in cities A and B and deleteOtherCities true, an object tagged with
        // city A differs from B's city, so it is removed too; with an empty zonesData nothing is
        // removed or added.
        objectSource.removeObjects(matching)
        zoneGeometries.removeAll(matching.map { it.geometry })

        // Zones are added highest priority first; one zone's GeoJSON can yield several objects,
        // each tagged with its (city, type) and given the current zonesVisible.
        zonesData.sortedWith(ZoneComparator()).map { zone ->
            parseGeoJson(zone.geoJson).map { geoObj ->
                geoObj.apply {
                    userData = zone.city to zone.type
                    isVisible = zonesVisible
                }
            }
        }.flatten().also { newObjects ->
            objectSource.addObjects(newObjects)
            zoneGeometries.addAll(newObjects.map { it.geometry })
        }
    }

    override fun createGeoJsonObject(geoJson: GeoJson?): GeometryMapObject? {
        val mapObjects = objectSource.objects
        objectSource.removeObjects(mapObjects.filter { it.userData == "radar" })
        // Earlier "radar" objects are removed before the null check, so passing null just clears
        // them and returns null.
        geoJson ?: return null
        val objects = parseGeoJson(geoJson.value).apply {
            forEach { it.apply { userData = "radar" } }
        }
        objectSource.addObjects(objects)
        // Every parsed object is tagged "radar", so this returns the first parsed object, or null
        // if parsing produced none.
        return objects.firstOrNull { it.userData == "radar" }
    }

    override fun containsPoint(lat: Double, lon: Double): Boolean {
        val point = PointGeometry(GeoPoint(lat, lon))
        // Iterates a copy of the list; with no zones loaded the result is false.
        return zoneGeometries.toMutableList().any { it.intersects(point) }
    }

    /**
     * The flag is kept so that later showZones calls and setVisibleIfEnabled respect it; the pin
     * clusterManager is not touched here.
     */
    fun setVisibility(visible: Boolean) {
        zonesVisible = visible
        newClusterManager.isVisible = visible
        for (mapObject in objectSource.objects) {
            mapObject.isVisible = visible
        }
    }

    fun setVisibleIfEnabled(visible: Boolean) {
        // Does nothing after setVisibility(false), and never changes zonesVisible itself.
        if (zonesVisible) {
            newClusterManager.isVisible = visible
            for (mapObject in objectSource.objects) {
                mapObject.isVisible = visible
            }
        }
    }
}
