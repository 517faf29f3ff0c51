package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Модель элемента управления [ParkingControl].
 */
class ParkingControlModel internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Создаёт экземпляр [ParkingControlModel] для карты [map].
     */
    constructor(map: Map) : this(_constructor(map))

    /**
     * Обработчик клика на кнопке отображения пакрингов.
     */
    external fun toggleParkingsVisibility()

    /**
     * Канал, отправляющий обновление отображения пакрингов.
     */
    val isEnabledChannel: StatefulChannel<Boolean> get() = _isEnabledChannel()

    private external fun _isEnabledChannel(): StatefulChannel<Boolean>

    /**
     * Включён ли показ парковок.
     */
    val isEnabled: Boolean get() = _isEnabled()

    private external fun _isEnabled(): Boolean

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
