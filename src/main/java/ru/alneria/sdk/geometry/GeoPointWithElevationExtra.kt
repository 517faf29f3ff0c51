package ru.alneria.sdk.geometry

import ru.alneria.sdk.Meter
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.calculateBearing
import ru.alneria.sdk.coordinates.calculateDistance
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude
import ru.alneria.sdk.coordinates.withElevation

/**
 * ## Геоточка в координатах Google с указанием высоты
 * @param latitude: [Double] широта    
 * @param longitude: [Double] долгота    
 * @param elevation: [Elevation] - высота над уровнем моря    
 *
 */
fun GeoPointWithElevation(latitude: Double, longitude: Double, elevation: Elevation = Elevation(0.0f)) =
    GeoPointWithElevation(
        latitude = Latitude(latitude),
        longitude = Longitude(longitude),
        elevation = elevation
    )

/**
 * ## Геоточка с указанием высоты из [GeoPoint]
 * @param point: [GeoPoint] геоточка
 * @param elevation: [Elevation] - высота над уровнем моря
 */
fun GeoPointWithElevation(point: GeoPoint, elevation: Elevation = Elevation(0.0f)) =
    GeoPointWithElevation(point.latitude, point.longitude, elevation)


/**
 * Получить [GeoPoint] - геоточка
 * @return [GeoPoint]
 */
val GeoPointWithElevation.point get() = GeoPoint(latitude, longitude)

/**
 * ## Переместиться в направлении заданном [Bearing] на расстояние [Meter]
 * @param bearing: [Bearing] направление, в котором нужно переместиться
 * @param meter: [Meter] расстояние, на которое нужно переместиться
 * @return [GeoPointWithElevation]
 */
fun GeoPointWithElevation.move(bearing: Bearing, meter: Meter): GeoPointWithElevation =
    ru.alneria.sdk.coordinates.move(point, bearing, meter.value.toDouble()).withElevation(elevation)

/**
 * ## Рассчитать расстояние до точки
 * @param point: [GeoPoint] точка, до которой нужно рассчитать расстояние
 * @return [Meter] - расстояние
 */
infix fun GeoPointWithElevation.distance(point: GeoPoint): Meter =
    Meter(calculateDistance(this.point, point).toFloat())

/**
 * ## Рассчитать азимут до указанной точки
 * @param point: [GeoPoint] точка, до которой нужно рассчитать азимут
 * @return [Bearing] - азимут
 */
infix fun GeoPointWithElevation.bearing(point: GeoPoint): Bearing =
    calculateBearing(this.point, point)
