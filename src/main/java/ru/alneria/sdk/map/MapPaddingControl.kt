/*
 * Sets the map camera's padding so the visible map area matches this control's bounds inside the
 * map view, and recomputes it on every global layout pass. Attaching saves the camera's padding
 * first. Detaching removes the listener, restores the saved padding and drops the stored camera.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver

public class MapPaddingControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle), ViewTreeObserver.OnGlobalLayoutListener {

    private var camera: Camera? = null
    private var prevPadding: Padding? = null

    override fun attachToMap(map: Map) {
        viewTreeObserver.addOnGlobalLayoutListener(this)
        this.camera = map.camera.also { camera ->
            prevPadding = camera.padding
            applyPadding(camera)
        }
    }

    override fun detachFromMap(map: Map) {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        camera?.run {
            prevPadding?.let { padding -> this.padding = padding }
            camera = null
            prevPadding = null
            close()
        }
    }

    public override fun onGlobalLayout() {
        camera?.apply { applyPadding(this) }
    }

    private fun applyPadding(camera: Camera) {
        // Without an enclosing map view, the camera padding is left unchanged.
        val mapView = findMapView(this) ?: return
        camera.padding = getPadding(this, mapView)
    }
}
