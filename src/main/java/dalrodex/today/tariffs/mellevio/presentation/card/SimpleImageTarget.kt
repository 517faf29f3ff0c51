/*
 * Glide target that sets a loaded drawable as the start compound drawable of one text view,
 * clearing the other three sides.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class SimpleImageTarget internal constructor(
    private val textView: TextView,
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
    }

    /**
     * Clearing and failure are ignored, so any icon already set remains on the view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
