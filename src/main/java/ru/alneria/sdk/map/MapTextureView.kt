/*
 * Shows a map in an Android TextureView. When its SurfaceTexture becomes available it is wrapped
 * in a Surface, which is passed with the size to the attached map surface provider, and touches go
 * to the gesture engine. As with the holder-based view, whichever of attachToMap and texture
 * availability happens second delivers the surface. On destruction the Surface and SurfaceTexture
 * are either handed to the closure given to the provider's async destroy, or released at once when
 * no provider is attached.
 */
package ru.alneria.sdk.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import ru.alneria.sdk.ScreenSize

internal class MapTextureView(context: Context) : TextureView(context), TextureView.SurfaceTextureListener, MapViewImpl {
    private var surfaceProvider: MapSurfaceProvider? = null
    private var gestureRecognitionManager: MapGestureRecognitionManager? = null
    /**
     * Surface wrapping the current SurfaceTexture, created in onSurfaceTextureAvailable and
     * cleared on destruction.
     */
    private var surface: Surface? = null

    init {
        surfaceTextureListener = this
    }

    override fun attachToMap(surfaceProvider: MapSurfaceProvider, mapGestureRecognitionManager: MapGestureRecognitionManager) {
        this.surfaceProvider = surfaceProvider
        gestureRecognitionManager = mapGestureRecognitionManager
        val capturedSurface = surface

        if (capturedSurface != null) {
            surfaceProvider.setSurface(capturedSurface, ScreenSize(width, height))
        }
    }

    override fun detachFromMap() {
        // The provider is told to drop the surface, but surface is kept for a later attachToMap.
        surfaceProvider?.destroySurfaceAsync()
        surfaceProvider = null
        gestureRecognitionManager = null
    }

    override fun getView(): View {
        return this
    }

    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // A new Surface is created for each available texture, and this is the one later released
        // or passed on in onSurfaceTextureDestroyed.
        val capturedSurface = Surface(surfaceTexture)
        surface = capturedSurface

        surfaceProvider?.setSurface(capturedSurface, ScreenSize(width, height))
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // The Surface object stays the same, so only the size is forwarded.
        surfaceProvider?.resizeSurface(ScreenSize(width, height))
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The field is copied before it is cleared so the Surface can still be released or passed
        // on below.
        val nativeSurface = this.surface
        this.surface = null

        // The texture is released by this view, not by the TextureView, hence false is returned
        val capturedSurfaceProvider = surfaceProvider
        if (capturedSurfaceProvider != null)
        {
            // Both objects are passed to the onResult closure and are not released here, so their
            // release waits for the destroy future's result.
            capturedSurfaceProvider.destroySurfaceAsync().onResult(MapTextureViewOnSurfaceTextureDestroyedClosure(nativeSurface, surface))
        }
        else
        {
            // With no provider to wait for, both the Surface and the texture are released right
            // away.
            nativeSurface?.release()
            surface.release()
        }

        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) { }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureRecognitionManager?.gestureRecognitionEngine?.processMotionEvent(event) ?: false
    }
}
