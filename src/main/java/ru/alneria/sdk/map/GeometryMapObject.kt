package ru.alneria.sdk.map

import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.Geometry

/**
 * Объект карты с геометрией
 */
class GeometryMapObject(nativePtr: Long) : MapObject(nativePtr) {

    /**
     * Настройки анимации, применяемые к объекту
     */
    val animationSettings: AnimationSettings
        get() = _animationSettings()

    /**
     * Геобоксинг (геометрический охват) по всем вершинам полигонального объекта
     */
    val bounds: GeoRect
        get() = _bounds()

    /**
     * Геометрия объекта
     */
    var geometry: Geometry
        get() = _geometry()
        set(value) = _setGeometry(value)

    /**
     * Канал для отслеживания изменений геометрии, возможность подписаться и отписаться от нее, а также получить ее актуальное значение
     */
    val geometryChannel: StatefulChannel<Geometry>
        get() = _geometryChannel()

    /**
     * Атрибуты объекта
     */
    val objectAttributes: Attributes
        get() = _objectAttributes()

    /**
     * Можно ли втащить владельца map-объекта на карту
     */
    var isDraggable: Boolean
        get() = _isDraggable()
        set(value) = _setDraggable(value)

    /**
     * Канал для отслеживания изменений доступности втаскивания, возможность подписаться и отписаться от него, а также получить его актуальное значение
     */
    val isDraggableChannel: StatefulChannel<Boolean>
        get() = _isDraggableChannel()

    /**
     * Видимость объекта
     */
    var isVisible: Boolean
        get() = _isVisible()
        set(value) = _setVisible(value)

    /**
     * Канал для отслеживания изменений видимости объекта, возможность подписаться и отписаться от него, а также получить его актуальное значение
     */
    val isVisibleChannel: StatefulChannel<Boolean>
        get() = _isVisibleChannel()

    /**
     * Every property getter and setter goes through these native calls, so reads always reflect
     * the current native state.
     */
    private fun _animationSettings(): AnimationSettings = ru.alneria.sdk.NativeEngine.get(this, "animationSettings")
    private fun _bounds(): GeoRect = ru.alneria.sdk.NativeEngine.bounds(this)
    private fun _geometry(): Geometry = ru.alneria.sdk.NativeEngine.get(this, "geometry")
    /**
     * Setting geometry replaces it on the native object; geometryChannel subscribers can watch for
     * the change.
     */
    private fun _setGeometry(geometry: Geometry) = ru.alneria.sdk.NativeEngine.set(this, "geometry", geometry)
    /**
     * The channel lets callers both subscribe to changes and read the current geometry value.
     */
    private fun _geometryChannel(): StatefulChannel<Geometry> = ru.alneria.sdk.NativeEngine.channel(this, "geometry")
    private fun _objectAttributes(): Attributes = Attributes(ru.alneria.sdk.NativeEngine.child(this, "objectAttributes"))
    private fun _isDraggable(): Boolean = ru.alneria.sdk.NativeEngine.get(this, "draggable")
    /**
     * Changing draggability shows up through isDraggableChannel.
     */
    private fun _setDraggable(draggable: Boolean) = ru.alneria.sdk.NativeEngine.set(this, "draggable", draggable)
    private fun _isDraggableChannel(): StatefulChannel<Boolean> = ru.alneria.sdk.NativeEngine.channel(this, "draggable")
    private fun _isVisible(): Boolean = ru.alneria.sdk.NativeEngine.get(this, "visible")
    /**
     * Changing visibility shows up through isVisibleChannel.
     */
    private fun _setVisible(visible: Boolean) = ru.alneria.sdk.NativeEngine.set(this, "visible", visible)
    private fun _isVisibleChannel(): StatefulChannel<Boolean> = ru.alneria.sdk.NativeEngine.channel(this, "visible")

    /**
     * The empty companion gives extension functions a place to attach.
     */
    companion object
}
