package ru.alneria.sdk.map

/**
 * Набор параметров для настройки свойств карты, которые являются глобальными для нее
 * и не могут изменяться в ходе её работы.
 */
data class GlobalMapOptions(val graphicsApi: GraphicsApi = GraphicsApi.OPEN_GL) {
    /**
     * The graphics API defaults to OPEN_GL when no value is passed.
     */
    companion object
}
