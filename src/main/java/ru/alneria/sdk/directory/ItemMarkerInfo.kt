package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Information for place marker.
 */
class ItemMarkerInfo internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Marker geo position.
     */
    val geoPoint: ru.alneria.sdk.geometry.GeoPointWithElevation
        get() = _geoPoint()

    /**
     * Object floor information.
     */
    val floorInfo: FloorInfo?
        get() = _floorInfo()

    /**
     * Object with this marker.
     */
    val objectId: DgisObjectId?
        get() = _objectId()

    /**
     * Title of directory place.
     */
    val title: String?
        get() = _title()

    /**
     * Rubric identifiers of the marked object; returned as a list, empty when there are none.
     */
    val rubricIds: List<ru.alneria.sdk.directory.RubricId>
        get() = _rubricIds()

    /**
     * If present contains trade activity license information.
     */
    val tradeLicense: TradeLicense?
        get() = _tradeLicense()

    /**
     * geoPoint is the only non-null native getter here; every other field may be absent.
     */
    private external fun _geoPoint(): ru.alneria.sdk.geometry.GeoPointWithElevation
    private external fun _floorInfo(): FloorInfo?
    private external fun _objectId(): DgisObjectId?
    private external fun _title(): String?
    private external fun _rubricIds(): List<ru.alneria.sdk.directory.RubricId>
    private external fun _tradeLicense(): TradeLicense?

    companion object
}
