package ru.alneria.sdk.directory

/// Направление маршрута общественного транспорта.
///
/// Содержит тип направления, геометрию и список остановок.
data class PublicTransportRouteDirection(
    /// Идентификатор направления маршрута.
    val id: PublicTransportRouteDirectionId,
    /// Тип направления.
    val type: PublicTransportRouteDirectionType,
    /// Геометрия маршрута, если она известна.
    val geometry: PublicTransportRouteGeometry?,
    /// Список остановок на маршруте.
    val platforms: List<PublicTransportPlatform>,
) {
    /**
     * The empty companion object lets extension functions be attached to the type itself, e.g.
     * PublicTransportRouteDirection.from(...).
     */
    companion object {}
}
