/*
 * Makes an ImageView the drawable target, so every drawable read or write goes through the view's
 * image.
 */
package app.image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewDrawableTarget (
    private val imageView: ImageView,
) : LifecycleDrawableTarget<ImageView>() {

    override val view: ImageView
        get() = imageView

    override var drawable: Drawable?
        get() = view.drawable
        set(value) = view.setImageDrawable(value)

    /**
     * Equality and hash code rely only on the wrapped view, so two targets for the same ImageView
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageViewDrawableTarget && view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
