package ru.alneria.sdk.road_events

/**
 * Состояние действия над [RoadEvent]-ом.
 *
 * @param state Текущее состояние действия.
 * @param count Количество объектов действия для [RoadEvent]-а или null, если это действие не поддерживает счетчик.
 */
public data class RoadEventActionInfo(
    val state: RoadEventActionState,
    val count: Int?
) {
    /**
     * Empty companion object, present so extensions can be declared on the type.
     */
    public companion object
}
