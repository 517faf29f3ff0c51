package ru.alneria.sdk.directory

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.LevelInfo

/** Уровни здания. Используется для навигации по уровням. */
data class BuildingLevels(
    /** Основной уровень здания. */
    val defaultLevelId: LevelId,
    /** Список уровней. */
    val levels: List<LevelInfo>,
) {
    /**
     * Empty companion lets extension functions be declared on BuildingLevels itself.
     */
    companion object
}
