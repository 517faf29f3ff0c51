/*
 * Construction settings for ModelMapObject's secondary constructor. Position, model data and size
 * are required, while direction, opacity, visibility, user data and level have defaults.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.geometry.GeoPointWithElevation

data class ModelMapObjectOptions(
    val position: GeoPointWithElevation,
    val data: ModelData?,
    val size: ModelSize,
    val mapDirection: MapDirection? = null,
    val opacity: Opacity = Opacity(1.0f),
    val visible: Boolean = true,
    val userData: Any? = null,
    val levelId: LevelId? = null
) {
    companion object
}
