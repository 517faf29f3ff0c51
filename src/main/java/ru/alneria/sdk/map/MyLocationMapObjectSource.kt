package ru.alneria.sdk.map

import ru.alneria.sdk.Context

/**
 * Контроллер, показывающий текущую локацию в [Map].
 *
 * Используйте [MyLocationMapObjectSource] для того, чтобы добавить курсор текущего местоположения.
 */
class MyLocationMapObjectSource internal constructor(nativePtr: Long) : Source(nativePtr) {
    /**
     * Создаёт объект [MyLocationMapObjectSource].
     * @param context Контекст SDK.
     * @param controllerSettings Настройки контроллера.
     * @param markerType Тип курсора текущей локации.
     */
    constructor(
        context: Context,
        controllerSettings: MyLocationControllerSettings = MyLocationControllerSettings(),
        markerType: MyLocationMapObjectMarkerType = MyLocationMapObjectMarkerType.MODEL,
    ) : this(_constructor(context, controllerSettings, markerType))

    /**
     * Each read of item asks native code again rather than keeping a Kotlin reference.
     */
    private external fun _item(): MyLocationMapObject

    /**
     * Отображаемое управляемое местоположение.
     * @return Управляемое местоположение для отображения.
     */
    val item: MyLocationMapObject get() = _item()

    companion object {
        @JvmStatic
        private external fun _constructor(
            context: Context,
            controllerSettings: MyLocationControllerSettings,
            markerType: MyLocationMapObjectMarkerType,
        ): Long
    }
}
