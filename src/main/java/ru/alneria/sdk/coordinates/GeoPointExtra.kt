package ru.alneria.sdk.coordinates

import ru.alneria.sdk.Meter
import ru.alneria.sdk.geometry.Elevation
import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Фабрика для создания [GeoPoint]
 */
fun GeoPoint(latitude: Double, longitude: Double): GeoPoint = GeoPoint(Latitude(latitude), Longitude(longitude))

/**
 * Подсчитывает азимут перехода из данной точки в целевую
 *
 * @param point Целевая точка
 *
 * @return Азимут перехода из данной точки в целевую
 */
fun GeoPoint.bearing(point: GeoPoint): Bearing = calculateBearing(this, point)

/**
 * Возвращает расстояние между двумя точками
 *
 * @param point Целевая точка
 *
 * @return Расстояние между двумя точками
 */
fun GeoPoint.distance(point: GeoPoint): Meter = Meter(calculateDistance(this, point).toFloat())

/**
 @ brief Перемещает на определённое расстояние в направлении
 @param bearing Направление
 @param meter Расстояние

 @return Новая точка
*/
fun GeoPoint.move(bearing: Bearing, meter: Meter): GeoPoint = move(this, bearing, meter.value.toDouble())

/**
 * Attaches an elevation, Elevation(0.0f) by default. The point is wrapped unchanged, with no
 * isValid check.
 */
fun GeoPoint.withElevation(elevation: Elevation = Elevation(0.0f)): GeoPointWithElevation = GeoPointWithElevation(this, elevation)
