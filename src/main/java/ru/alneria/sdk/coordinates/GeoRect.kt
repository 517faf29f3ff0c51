/*
 * A rectangle given by two corner points. Every method delegates to the top-level function of the
 * same name in CoordinatesGlobal, passing this as the first argument.
 */
package ru.alneria.sdk.coordinates

/**
 * Прямоугольник, заданный в географических координатах
 */
data class GeoRect(
    val southWestPoint: GeoPoint,
    val northEastPoint: GeoPoint,
) {
    fun contains(rect2: GeoRect): Boolean = contains(this, rect2)

    fun expand(rect2: GeoRect): GeoRect = expand(this, rect2)

    fun intersects(rect2: GeoRect): Boolean = intersects(this, rect2)

    fun isDegenerate(): Boolean = isDegenerate(this)

    fun isValid(): Boolean = isValid(this)

    fun contains(point: GeoPoint): Boolean = contains(this, point)

    fun expand(point: GeoPoint): GeoRect = expand(this, point)

    companion object
}
