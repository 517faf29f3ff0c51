/*
 * Keeps the manager's object list in the engine property objects and edits that list in place.
 * Adds skip entries already present, removals drop every equal entry, and removeAll swaps in a
 * fresh empty list. Managers come from the plain constructor or from the clustering and
 * generalization factories, which differ only in the settings handed to the engine. Visibility
 * reads as true until it has been set.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

public class MapObjectManager internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    public fun addObject(item: SimpleMapObject) = addObjects(listOf(item))

    /**
     * The membership check runs against the growing list, so a value repeated within objects is
     * added only once; equality decides what counts as present.
     */
    public fun addObjects(objects: List<SimpleMapObject>) = ru.alneria.sdk.NativeEngine.get<MutableList<SimpleMapObject>>(this, "objects") { mutableListOf() }.let { list -> objects.forEach { if (it !in list) list.add(it) } }

    /**
     * Removal runs before addition, so an object in both lists ends up present.
     */
    public fun removeAndAddObjects(objectsToRemove: List<SimpleMapObject>, objectsToAdd: List<SimpleMapObject>) = removeObjects(objectsToRemove).also { addObjects(objectsToAdd) }

    public fun removeObject(item: SimpleMapObject) = removeObjects(listOf(item))

    public fun removeObjects(objects: List<SimpleMapObject>) { ru.alneria.sdk.NativeEngine.get<MutableList<SimpleMapObject>>(this, "objects") { mutableListOf() }.removeAll(objects) }

    public fun removeAll() = ru.alneria.sdk.NativeEngine.set(this, "objects", mutableListOf<SimpleMapObject>())

    /**
     * Asks the engine which objects are visible for the given camera position.
     */
    public fun clusteringObjects(position: CameraPosition): List<MapObject> = ru.alneria.sdk.NativeEngine.visibleObjects(this, position)

    public var isVisible: Boolean
        get() = _isVisible()
        set(value) = _setVisible(value)

    private fun _isVisible(): Boolean = ru.alneria.sdk.NativeEngine.get(this, "visible") { true }

    private fun _setVisible(visible: Boolean) = ru.alneria.sdk.NativeEngine.set(this, "visible", visible)

    internal companion object {
        // Takes the same settings as withGeneralization plus the cluster renderer; minZoom
        // defaults to zero.
        @JvmStatic
        public fun withClustering(
            map: Map,
            logicalPixel: LogicalPixel,
            maxZoom: Zoom,
            clusterRenderer: SimpleClusterRenderer,
            minZoom: Zoom = Zoom(0f),
            layerId: String? = null
        ): MapObjectManager = MapObjectManager(ru.alneria.sdk.NativeEngine.create("map" to map, "layerId" to layerId, "clusterRenderer" to clusterRenderer, "logicalPixel" to logicalPixel, "minZoom" to minZoom, "maxZoom" to maxZoom))

        @JvmStatic
        public fun withGeneralization(
            map: Map,
            logicalPixel: LogicalPixel,
            maxZoom: Zoom,
            minZoom: Zoom = Zoom(0f),
            layerId: String? = null
        ): MapObjectManager = MapObjectManager(ru.alneria.sdk.NativeEngine.create("map" to map, "layerId" to layerId, "logicalPixel" to logicalPixel, "minZoom" to minZoom, "maxZoom" to maxZoom))

        @JvmStatic
        private fun _constructor(map: Map, layerId: String?): Long = ru.alneria.sdk.NativeEngine.create("map" to map, "layerId" to layerId)
    }

    public constructor(map: Map, layerId: String? = null) : this(_constructor(map, layerId))
}
