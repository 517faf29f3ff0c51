package app.image.target

import android.view.View

/**
 * A target that manages a [View].
 */
interface ViewTarget<T : View> : DrawableTargetCallbacks {

    /** The [View] of this target. */
    val view: T
}
