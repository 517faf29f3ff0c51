package app.image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil3.transition.TransitionTarget

/**
 * A base [ViewTarget] that shows every new drawable and starts or stops an [Animatable]
 * drawable together with the lifecycle.
 */
abstract class LifecycleDrawableTarget<T : View> : ViewTarget<T>, TransitionTarget, DefaultLifecycleObserver {

    abstract override var drawable: Drawable?

    override fun onStart(owner: LifecycleOwner) {
        // Set before updateAnimation, which reads this flag to decide between start and stop.
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    /** Starts or stops the current drawable's animation to match the lifecycle state. */
    protected fun updateAnimation() {
        // A non-animatable or null drawable needs no action, so the method returns early.
        val animatable = drawable as? Animatable ?: return
        if (isStarted) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    /** Stops the old drawable's animation, sets the new drawable and updates its animation. */
    protected fun replaceDrawable(value: Drawable?) {
        (drawable as? Animatable)?.stop()
        // The old animation is stopped first so it does not keep running after it leaves the view.
        drawable = value
        updateAnimation()
    }

    /**
     * Starts false, so a drawable set before onStart stays stopped until the lifecycle starts.
     */
    private var isStarted = false

    override fun onSuccess(result: Drawable) = replaceDrawable(result)

    override fun onPlaceholder(placeholder: Drawable?) = replaceDrawable(placeholder)

    override fun onError(error: Drawable?) = replaceDrawable(error)
}
