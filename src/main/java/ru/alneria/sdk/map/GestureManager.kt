package ru.alneria.sdk.map

import java.util.EnumSet

/**
 * Менеджер, отвечающий за активность жестов.
 * Позволяет включать/выключать жесты и устанавливать параметры для каждого из них.
 */
class GestureManager internal constructor(nativePtr: Long) :
    ru.alneria.sdk.NativeObject(nativePtr) {
    /**
     * Параметры жеста, отвечающего за вращение карты.
     */
    var rotationSettings: RotationSettings
        get() = _rotationSettings()
        set(value) = _setRotationSettings(value)

    /**
     * Параметры жеста, отвечающего за масштабирование карты.
     */
    var scalingSettings: ScalingSettings
        get() = _scalingSettings()
        set(value) = _setScalingSettings(value)

    /**
     * Параметры жестов, связанных с многотачем.
     */
    var multitouchShiftSettings: MultiTouchShiftSettings
        get() = _multitouchShiftSettings()
        set(value) = _setMultitouchShiftSettings(value)

    /**
     * Параметры жеста, отвечающего за наклон карты.
     */
    var tiltSettings: TiltSettings
        get() = _tiltSettings()
        set(value) = _setTiltSettings(value)

    /**
     * Полный список включенных жестов.
     */
    var enabledGestures: EnumSet<ru.alneria.sdk.map.Gesture>
        get() = _enabledGestures()
        set(value) = _setEnabledGestures(value)

    /**
     * Включить жест.
     */
    external fun enableGesture(gesture: ru.alneria.sdk.map.Gesture)

    /**
     * Отключить жест.
     */
    external fun disableGesture(gesture: ru.alneria.sdk.map.Gesture)

    /**
     * Проверка на включенность жеста. Возвращает true, если жест включен.
     */
    external fun gestureEnabled(gesture: ru.alneria.sdk.map.Gesture): Boolean

    /**
     * Устанавливает список исключительных групп жестов,
     * которые нельзя выполнять одновременно.
     */
    external fun setMutuallyExclusiveGestures(rules: List<EnumSet<ru.alneria.sdk.map.Gesture>>)

    /**
     * Устанавливает целевую географическую точку.
     */
    external fun setTargetGeoPoint(geoPoint: ru.alneria.sdk.coordinates.GeoPoint?)

    /**
     * Устанавливает параметры обработки событий, связанных с точкой позиции карты.
     */
    external fun setSettingsAboutMapPositionPoint(settings: ru.alneria.sdk.map.EventsProcessingSettings)

    /**
     * The empty companion object lets callers attach extension functions to GestureManager itself,
     * such as factory helpers.
     */
    companion object
    /**
     * These private native accessors back the public properties. No Kotlin field caches the
     * values, so every property read calls into native code and reflects its current state.
     */
    private external fun _rotationSettings(): ru.alneria.sdk.map.RotationSettings
    /**
     * The setters accept null, but the public properties only ever pass non-null values.
     */
    private external fun _setRotationSettings(settings: ru.alneria.sdk.map.RotationSettings?)
    private external fun _scalingSettings(): ru.alneria.sdk.map.ScalingSettings
    private external fun _setScalingSettings(settings: ru.alneria.sdk.map.ScalingSettings?)
    private external fun _multitouchShiftSettings(): ru.alneria.sdk.map.MultiTouchShiftSettings
    private external fun _setMultitouchShiftSettings(settings: ru.alneria.sdk.map.MultiTouchShiftSettings?)
    private external fun _tiltSettings(): ru.alneria.sdk.map.TiltSettings
    private external fun _setTiltSettings(settings: ru.alneria.sdk.map.TiltSettings?)
    private external fun _enabledGestures(): EnumSet<ru.alneria.sdk.map.Gesture>
    /**
     * Assigning enabledGestures hands the whole set to native code in one call. enableGesture and
     * disableGesture change one gesture at a time instead.
     */
    private external fun _setEnabledGestures(flags: EnumSet<ru.alneria.sdk.map.Gesture>?)
}
