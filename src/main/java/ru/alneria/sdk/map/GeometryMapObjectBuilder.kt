package ru.alneria.sdk.map

import kotlin.collections.Map
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.geometry.Geometry

/**
 * Фабрика для создания полигонального map-объекта
 */
class GeometryMapObjectBuilder(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * The no-argument constructor creates an empty native builder; until setGeometry is called, no
     * geometry has been set on it.
     */
    constructor() : this(
        _constructor()
    )

    /**
     * Создает объект
     */
    external fun createObject(): GeometryMapObject

    /**
     * Устанавливает возможность перетаскивать полигональный объект на карте
     *
     * @param draggable Признак возможности перетаскивать полигональный объект на карте
     *
     * @return Обратная ссылка на данный экземпляр
     */
    external fun setDraggable(draggable: Boolean): GeometryMapObjectBuilder

    /**
     * Устанавливает геометрию объекта
     *
     * @param geometry Геометрия объекта
     *
     * @return Обратная ссылка на данный экземпляр
     */
    external fun setGeometry(geometry: Geometry): GeometryMapObjectBuilder

    /**
     * Устанавливает атрибут объекта
     *
     * @param name Имя атрибута
     * @param value Значение атрибута
     *
     * @return Обратная ссылка на данный экземпляр
     */
    external fun setObjectAttribute(name: String, value: AttributeValue): GeometryMapObjectBuilder

    /**
     * Устанавливает атрибуты объекта
     *
     * @param values Атрибуты объекта
     *
     * @return Обратная ссылка на данный экземпляр
     */
    external fun setObjectAttributes(values: Map<String, AttributeValue>): GeometryMapObjectBuilder

    /**
     * Устанавливает пользовательские данные, связанные с объектом
     *
     * @param userData Пользовательские данные, связанные с объектом
     *
     * @return Обратная ссылка на данный экземпляр
     */
    external fun setUserData(userData: Any?): GeometryMapObjectBuilder

    /**
     * Устанавливает видимость объекта
     *
     * @param visible Признак видимости объекта
     *
     * @return Обратная ссылка на данный экземпляр
     */
    external fun setVisible(visible: Boolean): GeometryMapObjectBuilder

    companion object {
        /**
         * Returns the handle of a newly allocated native builder, which the NativeObject base
         * class takes over.
         */
        @JvmStatic private external fun _constructor(): Long
    }
}
