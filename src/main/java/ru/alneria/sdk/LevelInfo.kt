package ru.alneria.sdk

/**
 * Публичная информация о плане этажа.
 * @property id Уникальный идентификатор.
 * @property name Человекочитаемое название уровня.
 */
data class LevelInfo (
    val id: LevelId,
    val name: String,
) {
    /**
     * An empty companion lets other code add static-style extensions to LevelInfo.
     */
    companion object
}
