/*
 * A Kotlin handle for a model placed on the map, backed by a native object that is identified by a
 * pointer. Each property reads and writes through a private external function, so this class holds
 * no copy of the state. The secondary constructor first has native code build the object from the
 * options, then passes the returned pointer to the base class.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.GeoPointWithElevation

class ModelMapObject(nativePtr: Long) : SimpleMapObject(nativePtr) {
    /**
     * The native object is created before the superclass constructor runs, because _constructor is
     * static and its returned Long becomes the primary constructor's argument.
     */
    constructor(options: ModelMapObjectOptions) : this(_constructor(options))

    /**
     * This property is read-only because no native setter is declared for the animation settings.
     */
    val animationSettings: AnimationSettings
        get() = _animationSettings()

    var mapDirection: MapDirection?
        get() = _mapDirection()
        set(value) {
            _setMapDirection(value)
        }

    var modelData: ModelData?
        get() = _modelData()
        set(value) {
            _setModelData(value)
        }

    var opacity: Opacity
        get() = _opacity()
        set(value) {
            _setOpacity(value)
        }

    var position: GeoPointWithElevation
        get() = _position()
        set(value) {
            _setPosition(value)
        }

    var size: ModelSize
        get() = _size()
        set(value) {
            _setSize(value)
        }

    private external fun _animationSettings(): AnimationSettings

    private external fun _mapDirection(): MapDirection?

    private external fun _modelData(): ModelData?

    private external fun _opacity(): Opacity

    private external fun _position(): GeoPointWithElevation

    private external fun _setMapDirection(direction: MapDirection?)

    private external fun _setModelData(model: ModelData?)

    private external fun _setOpacity(opacity: Opacity)

    private external fun _setPosition(position: GeoPointWithElevation)

    private external fun _setSize(size: ModelSize)

    private external fun _size(): ModelSize

    companion object {
        @JvmStatic
        private external fun _constructor(options: ModelMapObjectOptions): Long
    }
}
