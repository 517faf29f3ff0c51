/*
 * Wraps a SurfaceTexture bound to a GL texture name, sizing its producer buffers and forwarding
 * frame callbacks on the given Handler. The touched flag turns true on the first frame and is
 * never reset.
 */
package ru.alneria.sdk.androidauto

import android.graphics.SurfaceTexture
import android.os.Handler

class SurfaceTextureContainer(
    val textureId: Int,
    width: Int,
    height: Int,
    frameAvailableListener: SurfaceTexture.OnFrameAvailableListener,
    frameAvailableListenerHandler: Handler
) {
    val surfaceTexture = SurfaceTexture(textureId)
    var touched = false
        private set

    init {
        surfaceTexture.setDefaultBufferSize(width, height)
        surfaceTexture.setOnFrameAvailableListener({
            touched = true
            frameAvailableListener.onFrameAvailable(it)
        }, frameAvailableListenerHandler)
    }
}
