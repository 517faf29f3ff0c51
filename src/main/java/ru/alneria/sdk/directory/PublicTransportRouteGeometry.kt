package ru.alneria.sdk.directory

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.PolylineGeometry

/// Геометрия маршрута общественного транспорта.
data class PublicTransportRouteGeometry(
    /// Линия маршрута.
    val line: PolylineGeometry,
    /// Центр линии, если он известен.
    val centroid: GeoPoint?,
) {
    /**
     * The empty companion object is a hook for static-style extensions.
     */
    companion object {}
}
