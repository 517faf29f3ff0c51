package ru.alneria.sdk.directory

import ru.alneria.sdk.BuildingId
import ru.alneria.sdk.LevelId

/**
 * Level information.
 */
data class FloorInfo(
    /**
     * Level id.
     */
    val levelId: LevelId,

    /**
     * Building id.
     */
    val buildingId: ru.alneria.sdk.BuildingId,
) {
    /**
     * Pairs a level with its building; both ids are required.
     */
    companion object
}
