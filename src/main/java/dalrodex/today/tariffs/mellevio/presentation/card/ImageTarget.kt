/*
 * Receives a Glide-loaded drawable for one priority card row and sets it as the leading compound
 * drawable of one of the row's text views, using the fragment for string formatting.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import android.graphics.drawable.Drawable

import app.card.PriorityCardUiModel
import app.binding.IconTextRowBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.views.setVisible

import dalrodex.today.AppResourceIds

/** Shows the loaded icon next to the percent text, or next to the title when there is no percent. */
class ImageTarget internal constructor(
        private val cardModel: PriorityCardUiModel,
        private val binding: IconTextRowBinding,
        private val fragment: MelleVioCardInfoFragment,
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Only a strictly positive percent takes this branch; zero or a negative value goes to the
        // title and leaves the value text as it was.
        if (cardModel.garlaVikPercent > 0) {
            with(binding.valueText) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
                // The value text is made visible only in this branch, once it holds both the icon
                // and the percent formatted through the template.
                text = fragment.getString(AppResourceIds.percentTemplate, cardModel.garlaVikPercent)
                setVisible()
            }
        } else {
            binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
        }
    }

    /**
     * Clearing and failure do nothing, so an icon already set stays on the text view and a failed
     * load shows none.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
