/*
 * Bundles a Map, its MapRenderer and MapSurfaceProvider into one value-compared record.
 */
package ru.alneria.sdk.androidauto

import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapRenderer
import ru.alneria.sdk.map.MapSurfaceProvider

data class MapContainer(
    val map: Map,
    val renderer: MapRenderer,
    val surfaceProvider: MapSurfaceProvider
)
