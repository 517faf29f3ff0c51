package ru.alneria.sdk.map

/**
 * Обзёрвер событий тача на карте.
 **/
public interface TouchEventsObserver {

    /**
     * Вызывается в начале перетаскивания.
     */
    public fun onDragBegin(data: DragBeginData) {}

    /**
     * Вызывается во время перетаскивания.
     * @param point текущая точка курсора/пальца.
     */
    public fun onDragMove(point: ScreenPoint) {}

    /**
     * Вызывается в конце перетаскивания.
     */
    public fun onDragEnd() {}

    /**
     * Вызывается при одиночном тапе.
     * @param point текущая точка курсора/пальца.
     */
    public fun onTap(point: ScreenPoint) {}

    /**
     * Вызывается при долгом нажатии.
     * @param point текущая точка курсора/пальца.
     */
    public fun onLongTouch(point: ScreenPoint) {}
}
