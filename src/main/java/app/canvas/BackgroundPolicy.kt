/*
 * Functional interface that picks a BackgroundMode for a given Canvas.
 */
package app.canvas

import android.graphics.Canvas

internal fun interface BackgroundPolicy {
    fun resolve(canvas: Canvas): BackgroundMode
}
