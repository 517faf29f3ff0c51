/*
 * Drawable callbacks plus the currently shown drawable, which fades use as their start.
 */
package app.transition

import android.graphics.drawable.Drawable
import app.image.target.DrawableTargetCallbacks

interface TransitionTarget : DrawableTargetCallbacks {

    val drawable: Drawable?
}
