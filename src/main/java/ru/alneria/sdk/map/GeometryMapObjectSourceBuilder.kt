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
    fun addObject(item: GeometryMapObject): GeometryMapObjectSourceBuilder = addObjects(listOf(item))

    /**
     * Добавляет map-объекты в источник.
     *
     * @param objects Полигональные map-объекты.
     *
     * @return Обратная ссылка на данный экземпляр
     */
    fun addObjects(objects: List<GeometryMapObject>): GeometryMapObjectSourceBuilder = apply { ru.alneria.sdk.NativeEngine.get<MutableList<GeometryMapObject>>(this, "objects") { mutableListOf() }.addAll(objects) }

    /**
     * Создает источник полигональных map-объектов.
     */
    fun createSource(): GeometryMapObjectSource = GeometryMapObjectSource(ru.alneria.sdk.NativeEngine.create("objects" to ru.alneria.sdk.NativeEngine.get<List<GeometryMapObject>?>(this, "objects").orEmpty().toMutableList(), "attributes" to ru.alneria.sdk.NativeEngine.get<Map<String, AttributeValue>?>(this, "attributes").orEmpty().toMutableMap()))

    /**
     * Устанавливает атрибут источника полигональных map-объектов.
     *
     * @param name Имя атрибута.
     * @param value Значение атрибута.
     *
     * @return Обратная ссылка на данный экземпляр
     */
    fun setSourceAttribute(name: String, value: AttributeValue): GeometryMapObjectSourceBuilder = apply { ru.alneria.sdk.NativeEngine.get<MutableMap<String, AttributeValue>>(this, "attributes") { mutableMapOf() }[name] = value }

    /**
     * Устанавливает атрибуты источника полигональных map-объектов.
     *
     * @param values Атрибуты источника полигональных map-объектов.
     *
     * @return Обратная ссылка на данный экземпляр
     */
    fun setSourceAttributes(values: Map<String, AttributeValue>): GeometryMapObjectSourceBuilder = apply { ru.alneria.sdk.NativeEngine.get<MutableMap<String, AttributeValue>>(this, "attributes") { mutableMapOf() }.putAll(values) }

    /**
     * These native methods return this same builder, so calls can be chained before createSource.
     */
    companion object {
        /**
         * Returns the handle of a native builder created for the given context.
         */
        @JvmStatic private fun _constructor(
            context: Context
        ): Long = ru.alneria.sdk.NativeEngine.create("context" to context)
    }
}
