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
    fun createObject(): GeometryMapObject = GeometryMapObject(ru.alneria.sdk.NativeEngine.createGeometryObject(this))

    /**
     * Устанавливает возможность перетаскивать полигональный объект на карте
     *
     * @param draggable Признак возможности перетаскивать полигональный объект на карте
     *
     * @return Обратная ссылка на данный экземпляр
     */
    fun setDraggable(draggable: Boolean): GeometryMapObjectBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "draggable", draggable) }

    /**
     * Устанавливает геометрию объекта
     *
     * @param geometry Геометрия объекта
     *
     * @return Обратная ссылка на данный экземпляр
     */
    fun setGeometry(geometry: Geometry): GeometryMapObjectBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "geometry", geometry) }

    /**
     * Устанавливает атрибут объекта
     *
     * @param name Имя атрибута
     * @param value Значение атрибута
     *
     * @return Обратная ссылка на данный экземпляр
     */
    fun setObjectAttribute(name: String, value: AttributeValue): GeometryMapObjectBuilder = apply { ru.alneria.sdk.NativeEngine.get<MutableMap<String, AttributeValue>>(this, "attributes") { mutableMapOf() }[name] = value }

    /**
     * Устанавливает атрибуты объекта
     *
     * @param values Атрибуты объекта
     *
     * @return Обратная ссылка на данный экземпляр
     */
    fun setObjectAttributes(values: Map<String, AttributeValue>): GeometryMapObjectBuilder = apply { ru.alneria.sdk.NativeEngine.get<MutableMap<String, AttributeValue>>(this, "attributes") { mutableMapOf() }.putAll(values) }

    /**
     * Устанавливает пользовательские данные, связанные с объектом
     *
     * @param userData Пользовательские данные, связанные с объектом
     *
     * @return Обратная ссылка на данный экземпляр
     */
    fun setUserData(userData: Any?): GeometryMapObjectBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "userData", userData) }

    /**
     * Устанавливает видимость объекта
     *
     * @param visible Признак видимости объекта
     *
     * @return Обратная ссылка на данный экземпляр
     */
    fun setVisible(visible: Boolean): GeometryMapObjectBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "visible", visible) }

    companion object {
        /**
         * Returns the handle of a newly allocated native builder, which the NativeObject base
         * class takes over.
         */
        @JvmStatic private fun _constructor(): Long = ru.alneria.sdk.NativeEngine.create("visible" to true, "draggable" to false)
    }
}
