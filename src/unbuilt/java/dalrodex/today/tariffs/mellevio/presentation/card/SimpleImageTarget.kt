package dalrodex.today.tariffs.mellevio.presentation.card

import android.graphics.drawable.Drawable
import android.widget.TextView

import target.ResourceTarget
import coil3.transition.Transition

/**
 * Puts the loaded drawable at the start edge of one text view, with no placeholder or error
 * handling.
 */
class SimpleImageTarget internal constructor(
    private val textView: TextView,
) : ResourceTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
    }

    override fun onLoadPlaceholder(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
