package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

/**
 * Adds and removes map objects on the native side; the list operations apply a whole batch in one
 * native call.
 */
public class MapObjectManager internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    public external fun addObject(item: SimpleMapObject)

    public external fun addObjects(objects: List<SimpleMapObject>)

    /**
     * Removal and addition happen in one call rather than two separate ones.
     */
    public external fun removeAndAddObjects(objectsToRemove: List<SimpleMapObject>, objectsToAdd: List<SimpleMapObject>)

    public external fun removeObject(item: SimpleMapObject)

    public external fun removeObjects(objects: List<SimpleMapObject>)

    public external fun removeAll()

    /**
     * Returns the objects and clusters as they would appear at the given camera position.
     */
    public external fun clusteringObjects(position: CameraPosition): List<MapObject>

    public var isVisible: Boolean
        get() = _isVisible()
        set(value) = _setVisible(value)

    private external fun _isVisible(): Boolean

    private external fun _setVisible(visible: Boolean)

    internal companion object {
        // Creates a manager that groups nearby objects into clusters drawn by clusterRenderer,
        // between minZoom and maxZoom.
        @JvmStatic
        public external fun withClustering(
            map: Map,
            logicalPixel: LogicalPixel,
            maxZoom: Zoom,
            clusterRenderer: SimpleClusterRenderer,
            minZoom: Zoom = Zoom(0f),
            layerId: String? = null
        ): MapObjectManager

        // Like withClustering, but without a cluster renderer.
        @JvmStatic
        public external fun withGeneralization(
            map: Map,
            logicalPixel: LogicalPixel,
            maxZoom: Zoom,
            minZoom: Zoom = Zoom(0f),
            layerId: String? = null
        ): MapObjectManager

        @JvmStatic
        private external fun _constructor(map: Map, layerId: String?): Long
    }

    /**
     * A null layerId leaves layer placement to the native side.
     */
    public constructor(map: Map, layerId: String? = null) : this(_constructor(map, layerId))
}
