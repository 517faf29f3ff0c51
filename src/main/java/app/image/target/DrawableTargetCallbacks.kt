package app.image.target

import android.graphics.drawable.Drawable

/**
 * Every callback has an empty default, so implementers override only the events they handle.
 */
interface DrawableTargetCallbacks {

    /**
     * Called with the successfully loaded drawable.
     *
     * @param result The loaded [Drawable].
     */
    fun onSuccess(result: Drawable) {}

    /**
     * Called with the drawable to show on error.
     *
     * @param error The [Drawable] to display, or null.
     */
    fun onError(error: Drawable?) {}

    /**
     * Called with the placeholder drawable.
     *
     * @param placeholder The placeholder [Drawable], or null.
     */
    fun onPlaceholder(placeholder: Drawable?) {}
}
