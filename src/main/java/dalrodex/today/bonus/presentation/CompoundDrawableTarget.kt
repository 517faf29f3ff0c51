package dalrodex.today.bonus.presentation

import android.graphics.drawable.Drawable
import app.binding.IconTextRowBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Image target that puts the loaded drawable at the start of the row's title text */
class CompoundDrawableTarget(
    private val binding: IconTextRowBinding,
) : CustomTarget<Drawable>() {

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?,
    ) {
        // Relative start follows layout direction, so in right-to-left layouts the icon sits on
        // the right.
        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
    }

    /**
     * On failure the title keeps whatever drawable it already had.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // no action needed
    }

    /**
     * The loaded drawable is detached here, and the placeholder, if any, is shown in its place
     * after the request is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(placeholder, null, null, null)
    }
}
