package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Модель элемента управления [MyLocationControl].
 */
class MyLocationControlModel internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Создаёт экземпляр [MyLocationControlModel] для карты [map].
     */
    constructor(map: Map) : this(_constructor(map))
    /**
     * Отслеживаемое состояление положения камеры.
     */
    val followState: CameraFollowState get() = _followState()

    /**
     * Every property getter calls into native code on each read; values are not cached on the
     * Kotlin side.
     */
    private external fun _followState(): CameraFollowState

    /**
     * Канал, отправляющий обновления активности кнопки местоположения.
     */
    val isEnabledChannel: StatefulChannel<Boolean> get() = _isEnabledChannel()

    private external fun _isEnabledChannel(): StatefulChannel<Boolean>

    /**
     * Канал, отправляющий обновления отслеживаемого состояния положения камеры.
     */
    val followStateChannel: StatefulChannel<CameraFollowState> get() = _followStateChannel()

    private external fun _followStateChannel(): StatefulChannel<CameraFollowState>

    /**
     * Активна ли кнопка местоположения.
     */
    val isEnabled: Boolean get() = _isEnabled()

    private external fun _isEnabled(): Boolean

    /**
     * Обработчик клика на кнопке местоположения.
     */
    external fun onClicked()

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
