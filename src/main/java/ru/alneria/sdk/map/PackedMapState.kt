package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

/**
 * Сериализованное состояние карты.
 *
 * Такое состояние можно использовать в [MapOptions] чтобы задать начальное состояние создаваемой карты
 */
class PackedMapState internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Текущая позиция камеры.
     */
    var cameraPosition: CameraPosition
        get() = _cameraPosition()
        set(value) {
            // Setters write straight into the native state; the value is not kept in a Kotlin
            // field.
            _setCameraPosition(value)
        }

    private external fun _cameraPosition(): CameraPosition

    private external fun _setCameraPosition(position: CameraPosition)

    /**
     * Показывать ли пробки на карте.
     */
    var showTraffic: Boolean
        get() = _showTraffic()
        set(value) {
            _setShowTraffic(value)
        }

    private external fun _showTraffic(): Boolean

    private external fun _setShowTraffic(showTraffic: Boolean)

    /**
     * Поведение камеры.
     */
    var cameraBehaviour: CameraBehaviour
        get() = _cameraBehaviour()
        set(value) {
            _setCameraBehaviour(value)
        }

    private external fun _cameraBehaviour(): CameraBehaviour

    private external fun _setCameraBehaviour(behaviour: CameraBehaviour)

    /**
     * Сериализовать состояние в бинарный массив.
     * @return Сериализованное состояние
     */
    external fun toBytes(): ByteArray

    companion object {
        /**
         * Получить состояние из карты.
         * @param map Карта
         * @return Состояние карты
         */
        @JvmStatic
        external fun fromMap(map: Map): PackedMapState

        /**
         * Создать состояние с заданными параметрами.
         * @param position Позиция карты
         * @param showTraffic Показывать пробки
         * @param behaviour Поведение камеры
         * @return Состояние карты
         */
        @JvmStatic
        external fun of(position: CameraPosition, showTraffic: Boolean, behaviour: CameraBehaviour): PackedMapState

        /**
         * Десериализовать состояние из бинарного массива.
         * @param data Сериализованное состояние
         * @return Состояние карты
         */
        @JvmStatic
        external fun fromBytes(data: ByteArray): PackedMapState
    }
}
