package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId

/**
 * Переход на другой маршрут.
 *
 * @property routeId Идентификатор маршрута.
 * @property routeName Название маршрута.
 * @property routeType Тип маршрута.
 * @property color Цвет маршрута. Nullable.
 * @property stationId Идентификатор станции.
 * @property stationName Название станции.
 */
data class PublicTransportPlatformTransition(
    val routeId: DgisObjectId,
    val routeName: String,
    val routeType: PublicTransportRouteType,
    val color: Int?,
    val stationId: DgisObjectId,
    val stationName: String
) {
    /**
     * The empty companion object allows extensions. A null color means no route color is set;
     * routeType is the one enum-typed field here.
     */
    companion object
}
