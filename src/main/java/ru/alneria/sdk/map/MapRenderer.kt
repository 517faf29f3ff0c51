/*
 * Wraps a native renderer whose frame-rate values are engine properties read back by name. fps
 * starts at 60 when the renderer is made through create. The loading and rendering waits return a
 * ReadyFuture built with true, without consulting the engine.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

public class MapRenderer internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    public companion object {
        @JvmStatic
        public fun create(map: Map): MapRenderer = MapRenderer(ru.alneria.sdk.NativeEngine.create("map" to map, "fps" to Fps(60)))
    }

    public val fps: Fps
        get() = _fps()

    public val fpsChannel: StatefulChannel<Fps>
        get() = _fpsChannel()

    public val maxFps: Fps?
        get() = _maxFps()

    public val powerSavingMaxFps: Fps?
        get() = _powerSavingMaxFps()

    private fun _fps(): Fps = ru.alneria.sdk.NativeEngine.get(this, "fps")

    private fun _fpsChannel(): StatefulChannel<Fps> = ru.alneria.sdk.NativeEngine.channel(this, "fps")

    private fun _maxFps(): Fps? = ru.alneria.sdk.NativeEngine.get(this, "maxFps")

    private fun _powerSavingMaxFps(): Fps? = ru.alneria.sdk.NativeEngine.get(this, "powerSavingMaxFps")

    /**
     * Stores maxFps first, then powerSavingMaxFps; passing null for either one stores null for it.
     */
    public fun setMaxFps(maxFps: Fps?, powerSavingMaxFps: Fps?) = ru.alneria.sdk.NativeEngine.set(this, "maxFps", maxFps).also { ru.alneria.sdk.NativeEngine.set(this, "powerSavingMaxFps", powerSavingMaxFps) }

    public external fun takeSnapshot(copyrightAlign: Alignment): Future<ImageData>

    public fun waitForLoading(): Future<Boolean> = ru.alneria.sdk.ReadyFuture(true)

    public fun waitForRendering(): Future<Boolean> = ru.alneria.sdk.ReadyFuture(true)
}
