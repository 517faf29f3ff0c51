/*
 * Shows a map in an Android SurfaceView. The holder callback registered in init records the
 * current Surface and hands it, with the view size, to the attached map surface provider, while
 * touches go to the gesture engine. The surface and the provider can arrive in either order, so
 * both attachToMap and surfaceChanged push the surface, and whichever runs second does the
 * handoff.
 */
package ru.alneria.sdk.map

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import ru.alneria.sdk.ScreenSize

internal class MapSurfaceView(context: Context) : SurfaceView(context), MapViewImpl, SurfaceHolder.Callback {
    private var surfaceProvider: MapSurfaceProvider? = null
    private var gestureRecognitionManager: MapGestureRecognitionManager? = null
    /**
     * Holder's current Surface: set in surfaceChanged, cleared in surfaceDestroyed and kept across
     * detachFromMap.
     */
    private var surface: Surface? = null

    init {
        holder.addCallback(this)
    }

    /**
     * A surface that arrived before attaching is handed over at the view's current width and
     * height; if there is none, surfaceChanged delivers it later.
     */
    override fun attachToMap(surfaceProvider: MapSurfaceProvider, mapGestureRecognitionManager: MapGestureRecognitionManager) {
        this.surfaceProvider = surfaceProvider
        gestureRecognitionManager = mapGestureRecognitionManager
        val capturedSurface = surface

        if (capturedSurface != null) {
            surfaceProvider.setSurface(capturedSurface, ScreenSize(width, height))
        }
    }

    /**
     * Only the provider and manager are dropped, and surface stays, so a later attachToMap can
     * give it to a new provider.
     */
    override fun detachFromMap() {
        surfaceProvider?.destroySurfaceAsync()
        surfaceProvider = null
        gestureRecognitionManager = null
    }

    override fun getView(): View {
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no manager or engine attached, the touch is reported as unhandled.
        return gestureRecognitionManager?.gestureRecognitionEngine?.processMotionEvent(event) ?: false
    }

    /**
     * Nothing is done here because surfaceChanged follows creation and delivers the surface
     * together with its size.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The same Surface object means only the size changed, for example from 1080x1920 to
        // 1920x1080, so only a resize is sent.
        if (surface == holder.surface) {
            surfaceProvider?.resizeSurface(ScreenSize(width, height))

            return
        }

        // A new surface replaces the old one: the old native surface is destroyed first
        val oldSurface = surface
        if (oldSurface != null) {
            val capturedSurfaceProvider = surfaceProvider

            capturedSurfaceProvider?.destroySurface()
        }

        val capturedSurface = holder.surface
        surface = capturedSurface

        val capturedSurfaceProvider = surfaceProvider
        capturedSurfaceProvider?.setSurface(capturedSurface, ScreenSize(width, height))
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Cleared before destroying so that a later attachToMap cannot hand over a dead surface.
        surface = null
        surfaceProvider?.destroySurface()
    }
}
