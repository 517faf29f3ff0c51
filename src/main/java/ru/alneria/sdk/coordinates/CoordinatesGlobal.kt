@file:JvmName("CoordinatesGlobal")

package ru.alneria.sdk.coordinates

@JvmName("\$isValid")
external fun isValid(geoPoint: GeoPoint): Boolean

@JvmName("\$calculateBearing")
external fun calculateBearing(from: GeoPoint, to: GeoPoint): Bearing

@JvmName("\$calculateDistance")
external fun calculateDistance(from: GeoPoint, to: GeoPoint): Double

@JvmName("\$move")
external fun move(point: GeoPoint, bearing: Bearing, distance: Double): GeoPoint

@JvmName("\$contains")
external fun contains(rect: GeoRect, point: GeoPoint): Boolean

@JvmName("\$contains")
external fun contains(rect1: GeoRect, rect2: GeoRect): Boolean

@JvmName("\$expand")
external fun expand(rect: GeoRect, point: GeoPoint): GeoRect

@JvmName("\$expand")
external fun expand(rect1: GeoRect, rect2: GeoRect): GeoRect

@JvmName("\$intersects")
external fun intersects(rect1: GeoRect, rect2: GeoRect): Boolean

@JvmName("\$isDegenerate")
external fun isDegenerate(geoRect: GeoRect): Boolean

@JvmName("\$isValid")
external fun isValid(geoRect: GeoRect): Boolean
