/*
 * Native-backed model for a map's zoom buttons: it exposes each button's enabled state as a
 * channel and takes pressed flags.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Модель кнопок увеличения и уменьшения зума.
 **/
public class ZoomControlModel(nativePtr: Long) : NativeObject(nativePtr) {
    public constructor(map: Map) : this(_constructor(map))

    /**
     * ZoomControl connects to this and closes each subscription on detach.
     */
    external fun isEnabled(button: ZoomControlButton): StatefulChannel<Boolean>

    external fun setPressed(button: ZoomControlButton, value: Boolean)

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
