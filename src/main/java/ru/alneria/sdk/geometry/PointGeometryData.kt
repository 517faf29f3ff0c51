/*
 * Holds either a GeoPoint or a GeoPointWithElevation, tagged by a private index that the chosen
 * public constructor sets to 0 or 1. The is/as accessors and match branch on that tag, and equals
 * and hashCode combine it with the wrapped value.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Геоточка
 *
 * Геоточка без высоты или с указанием высоты
 */
class PointGeometryData private constructor(val value: Any?, private val index: Byte) {

    /** Геоточка */
    constructor(geoPoint: GeoPoint) : this(geoPoint, 0)

    /** Геоточка с указанием высоты */
    constructor(geoPointWithElevation: GeoPointWithElevation) : this(geoPointWithElevation, 1)

    val isGeoPoint: Boolean get() = index == 0.toByte()

    val asGeoPoint: GeoPoint? get() = if (index == 0.toByte()) value as GeoPoint else null

    val isGeoPointWithElevation: Boolean get() = index == 1.toByte()

    val asGeoPointWithElevation: GeoPointWithElevation? get() = if (index == 1.toByte()) value as GeoPointWithElevation else null

    /**
     * Runs only the handler for the stored variant.
     */
    fun <T> match(geoPoint: (GeoPoint) -> T, geoPointWithElevation: (GeoPointWithElevation) -> T): T {
        return when (index) {
            0.toByte() -> geoPoint(value as GeoPoint)
            1.toByte() -> geoPointWithElevation(value as GeoPointWithElevation)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointGeometryData) return false
        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        // For tag 1 and a value hash of h the result is 31 + h; for tag 0 it is just h.
        return index * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "PointGeometryData($value)"
    }

    companion object
}
