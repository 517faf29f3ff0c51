package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.Bearing

/**
 * Wraps a native model tied to one map; the owner must close it to free the native side.
 */
internal class CompassControlModel constructor(nativePtr: NativeHandle) : NativeObject(nativePtr) {

    constructor(map: Map) : this(_constructor(map))

    /**
     * [CompassControl] bearing.
     *
     * @return Current bearing.
     */
    fun getBearing(): Bearing = _bearing()

    /**
     * Subscribe to [CompassControl] bearing change.
     *
     * @return Current and further [CompassControl] bearing values.
     */
    fun getBearingChannel(): StatefulChannel<Bearing> = _bearingChannel()

    /**
     * Handled natively; going by the class description, it resets the map rotation.
     */
    external fun onClicked()

    private external fun _bearing(): Bearing
    /**
     * The channel is stateful, so a new subscriber receives the current bearing immediately.
     */
    private external fun _bearingChannel(): StatefulChannel<Bearing>

    private companion object {
        @JvmStatic
        external fun _constructor(map: Map): NativeHandle
    }
}
