package ru.alneria.sdk.map

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

public class MapRenderer internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    public companion object {
        @JvmStatic
        public external fun create(map: Map): MapRenderer
    }

    public val fps: Fps
        get() = _fps()

    public val fpsChannel: StatefulChannel<Fps>
        get() = _fpsChannel()

    public val maxFps: Fps?
        get() = _maxFps()

    public val powerSavingMaxFps: Fps?
        get() = _powerSavingMaxFps()

    private external fun _fps(): Fps

    private external fun _fpsChannel(): StatefulChannel<Fps>

    private external fun _maxFps(): Fps?

    private external fun _powerSavingMaxFps(): Fps?

    public external fun setMaxFps(maxFps: Fps?, powerSavingMaxFps: Fps?)

    public external fun takeSnapshot(copyrightAlign: Alignment): Future<ImageData>

    /**
     * Both futures complete on the native side; their Boolean carries the result reported there.
     */
    public external fun waitForLoading(): Future<Boolean>

    public external fun waitForRendering(): Future<Boolean>
}
