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
    fun enableGesture(gesture: ru.alneria.sdk.map.Gesture) { _enabledGestures().add(gesture) }

    /**
     * Отключить жест.
     */
    fun disableGesture(gesture: ru.alneria.sdk.map.Gesture) { _enabledGestures().remove(gesture) }

    /**
     * Проверка на включенность жеста. Возвращает true, если жест включен.
     */
    fun gestureEnabled(gesture: ru.alneria.sdk.map.Gesture): Boolean = gesture in _enabledGestures()

    /**
     * Устанавливает список исключительных групп жестов,
     * которые нельзя выполнять одновременно.
     */
    fun setMutuallyExclusiveGestures(rules: List<EnumSet<ru.alneria.sdk.map.Gesture>>) = ru.alneria.sdk.NativeEngine.set(this, "mutuallyExclusiveGestures", rules)

    /**
     * Устанавливает целевую географическую точку.
     */
    fun setTargetGeoPoint(geoPoint: ru.alneria.sdk.coordinates.GeoPoint?) = ru.alneria.sdk.NativeEngine.set(this, "targetGeoPoint", geoPoint)

    /**
     * Устанавливает параметры обработки событий, связанных с точкой позиции карты.
     */
    fun setSettingsAboutMapPositionPoint(settings: ru.alneria.sdk.map.EventsProcessingSettings) = ru.alneria.sdk.NativeEngine.set(this, "settingsAboutMapPositionPoint", settings)

    /**
     * The empty companion object lets callers attach extension functions to GestureManager itself,
     * such as factory helpers.
     */
    companion object
    /**
     * These private native accessors back the public properties. No Kotlin field caches the
     * values, so every property read calls into native code and reflects its current state.
     */
    private fun _rotationSettings(): ru.alneria.sdk.map.RotationSettings = ru.alneria.sdk.NativeEngine.get(this, "rotationSettings")
    /**
     * The setters accept null, but the public properties only ever pass non-null values.
     */
    private fun _setRotationSettings(settings: ru.alneria.sdk.map.RotationSettings?) = ru.alneria.sdk.NativeEngine.set(this, "rotationSettings", settings)
    private fun _scalingSettings(): ru.alneria.sdk.map.ScalingSettings = ru.alneria.sdk.NativeEngine.get(this, "scalingSettings")
    private fun _setScalingSettings(settings: ru.alneria.sdk.map.ScalingSettings?) = ru.alneria.sdk.NativeEngine.set(this, "scalingSettings", settings)
    private fun _multitouchShiftSettings(): ru.alneria.sdk.map.MultiTouchShiftSettings = ru.alneria.sdk.NativeEngine.get(this, "multitouchShiftSettings")
    private fun _setMultitouchShiftSettings(settings: ru.alneria.sdk.map.MultiTouchShiftSettings?) = ru.alneria.sdk.NativeEngine.set(this, "multitouchShiftSettings", settings)
    private fun _tiltSettings(): ru.alneria.sdk.map.TiltSettings = ru.alneria.sdk.NativeEngine.get(this, "tiltSettings")
    private fun _setTiltSettings(settings: ru.alneria.sdk.map.TiltSettings?) = ru.alneria.sdk.NativeEngine.set(this, "tiltSettings", settings)
    private fun _enabledGestures(): EnumSet<ru.alneria.sdk.map.Gesture> = ru.alneria.sdk.NativeEngine.get(this, "enabledGestures")
    /**
     * Assigning enabledGestures hands the whole set to native code in one call. enableGesture and
     * disableGesture change one gesture at a time instead.
     */
    private fun _setEnabledGestures(flags: EnumSet<ru.alneria.sdk.map.Gesture>?) = ru.alneria.sdk.NativeEngine.set(this, "enabledGestures", flags)
}
