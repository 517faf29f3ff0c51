package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude

/**
 * Геоточка в координатах Google с указанием высоты
 *
 * Дополнительное поле с высотой точки
 *
 * @param latitude Широта
 * @param longitude Долгота
 * @param elevation Высота над уровнем моря
 */
data class GeoPointWithElevation(val latitude: Latitude, val longitude: Longitude, val elevation: Elevation = Elevation(0.0f)) {
    /**
     * Default elevation is 0.0, so a point built without one compares equal to one given an
     * explicit zero.
     */
    companion object
}
