/*
 * Top-level geometry functions on GeoPoint and GeoRect, most delegating to NativeEngine, which the
 * member methods of those classes call. Each JvmName adds a leading dollar sign for Java callers,
 * and the paired contains and expand overloads share a name but differ in parameter types.
 */
@file:JvmName("CoordinatesGlobal")

package ru.alneria.sdk.coordinates

@JvmName("\$isValid")
fun isValid(geoPoint: GeoPoint): Boolean = ru.alneria.sdk.NativeEngine.isValid(geoPoint)

@JvmName("\$calculateBearing")
fun calculateBearing(from: GeoPoint, to: GeoPoint): Bearing = ru.alneria.sdk.NativeEngine.bearing(from, to)

@JvmName("\$calculateDistance")
fun calculateDistance(from: GeoPoint, to: GeoPoint): Double = ru.alneria.sdk.NativeEngine.distance(from, to)

@JvmName("\$move")
fun move(point: GeoPoint, bearing: Bearing, distance: Double): GeoPoint = ru.alneria.sdk.NativeEngine.move(point, bearing, distance)

@JvmName("\$contains")
fun contains(rect: GeoRect, point: GeoPoint): Boolean = ru.alneria.sdk.NativeEngine.contains(rect, point)

/**
 * One rectangle counts as containing another when both corner points of the second lie inside it.
 */
@JvmName("\$contains")
fun contains(rect1: GeoRect, rect2: GeoRect): Boolean = ru.alneria.sdk.NativeEngine.contains(rect1, rect2.southWestPoint) && ru.alneria.sdk.NativeEngine.contains(rect1, rect2.northEastPoint)

@JvmName("\$expand")
fun expand(rect: GeoRect, point: GeoPoint): GeoRect = ru.alneria.sdk.NativeEngine.expand(rect, point)

/**
 * Expands by the south-west corner of rect2 first, then by its north-east corner.
 */
@JvmName("\$expand")
fun expand(rect1: GeoRect, rect2: GeoRect): GeoRect = ru.alneria.sdk.NativeEngine.expand(ru.alneria.sdk.NativeEngine.expand(rect1, rect2.southWestPoint), rect2.northEastPoint)

@JvmName("\$intersects")
fun intersects(rect1: GeoRect, rect2: GeoRect): Boolean = ru.alneria.sdk.NativeEngine.intersects(rect1, rect2)

/**
 * Degenerate means both corners are equal, so a rectangle from (10, 20) to (10, 20) is a single
 * point.
 */
@JvmName("\$isDegenerate")
fun isDegenerate(geoRect: GeoRect): Boolean = geoRect.southWestPoint == geoRect.northEastPoint

/**
 * Only latitudes are ordered here, so the south-west longitude may exceed the north-east one.
 */
@JvmName("\$isValid")
fun isValid(geoRect: GeoRect): Boolean = isValid(geoRect.southWestPoint) && isValid(geoRect.northEastPoint) && geoRect.southWestPoint.latitude.value <= geoRect.northEastPoint.latitude.value
