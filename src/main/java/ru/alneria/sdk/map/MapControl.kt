/*
 * Provides an abstract FrameLayout base for controls that must sit inside a MapView. On attach it
 * finds the enclosing MapView, waits for its map and passes the map to attachToMap. On detach it
 * calls detachFromMap with the same map and forgets it.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

public abstract class MapControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var map: Map? = null

    override fun onAttachedToWindow() {
        // In the layout editor it returns before super.onAttachedToWindow and never looks for a
        // MapView.
        if (isInEditMode) {
            return
        }

        // Throws before super.onAttachedToWindow runs when no MapView encloses this control.
        val mapView = findMapView(this) ?: run {
            throw RuntimeException("MapControl should be placed inside MapView")
        }
        super.onAttachedToWindow()

        // The map may arrive after this view was detached, so the isAttachedToWindow check keeps a
        // detached control from binding to it.
        mapView.getMapAsync { map ->
            if (isAttachedToWindow) {
                this.map = map
                attachToMap(map)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // detachFromMap runs only if the async callback already delivered a map.
        map?.let {
            detachFromMap(it)
        }
        map = null
        super.onDetachedFromWindow()
    }

    protected abstract fun attachToMap(map: Map)

    protected abstract fun detachFromMap(map: Map)
}
