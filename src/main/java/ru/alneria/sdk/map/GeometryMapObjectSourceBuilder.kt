package ru.alneria.sdk.map

import kotlin.collections.Map
import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject

/**
 * Строитель для создания источника полигональных map-объектов.
 */
class GeometryMapObjectSourceBuilder(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * The builder is tied to the given Context from the moment it is created.
     */
    constructor(
        context: Context
    ) : this(
        _constructor(
            context
        )
    )

    /**
     * Добавляет map-объект в источник.
     *
     * @param item Полигональный map-объект.
     *
     * @return Обратная ссылка на данный экземпляр
     */
    external fun addObject(item: GeometryMapObject): GeometryMapObjectSourceBuilder

    /**
     * Добавляет map-объекты в источник.
     *
     * @param objects Полигональные map-объекты.
     *
     * @return Обратная ссылка на данный экземпляр
     */
    external fun addObjects(objects: List<GeometryMapObject>): GeometryMapObjectSourceBuilder

    /**
     * Создает источник полигональных map-объектов.
     */
    external fun createSource(): GeometryMapObjectSource

    /**
     * Устанавливает атрибут источника полигональных map-объектов.
     *
     * @param name Имя атрибута.
     * @param value Значение атрибута.
     *
     * @return Обратная ссылка на данный экземпляр
     */
    external fun setSourceAttribute(name: String, value: AttributeValue): GeometryMapObjectSourceBuilder

    /**
     * Устанавливает атрибуты источника полигональных map-объектов.
     *
     * @param values Атрибуты источника полигональных map-объектов.
     *
     * @return Обратная ссылка на данный экземпляр
     */
    external fun setSourceAttributes(values: Map<String, AttributeValue>): GeometryMapObjectSourceBuilder

    /**
     * These native methods return this same builder, so calls can be chained before createSource.
     */
    companion object {
        /**
         * Returns the handle of a native builder created for the given context.
         */
        @JvmStatic private external fun _constructor(
            context: Context
        ): Long
    }
}
