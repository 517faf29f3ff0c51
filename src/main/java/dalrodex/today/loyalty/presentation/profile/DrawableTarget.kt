/*
 * Receives an image load result and puts it into the profile avatar view. A loaded drawable is
 * shown on success, and the design system avatar placeholder is shown on failure.
 */
package dalrodex.today.loyalty.presentation.profile

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.binding.TodayScrollBinding
import app.designsystem.DrawableResources
import androidx.appcompat.content.res.AppCompatResources

class DrawableTarget(
    private val binding: TodayScrollBinding,
    private val fragment: LoyaltyProfileFragment
) : CustomTarget<Drawable>() {

    /**
     * Nothing is released on clear, so the avatar keeps the drawable it last showed.
     */
    override fun onLoadCleared(drawable: Drawable?) {}

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        binding.avatarImage.setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        binding.avatarImage.setImageDrawable(
            AppCompatResources.getDrawable(
                fragment.requireContext(),
                DrawableResources.avatarPlaceholder
            )
        )
    }
}
