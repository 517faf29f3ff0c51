package dalrodex.today.loyalty.presentation.profile

import android.graphics.drawable.Drawable
import bd.c_2
import cd.b_2
import app.binding.TodayScrollBinding
import app.designsystem.DrawableResources
import j.a_2

/**
 * Image-load target that fills the avatar view, showing a placeholder drawable when loading fails.
 */
class DrawableTarget(
    private val binding: TodayScrollBinding,
    private val fragment: LoyaltyProfileFragment
) : c_2<Drawable>() {

    /**
     * Nothing to release here; the avatar keeps whatever it last showed.
     */
    override fun e(drawable: Drawable?) {}

    override fun g(
        resource: Drawable,
        transition: b_2<in Drawable>?
    ) {
        binding.avatarImage.setImageDrawable(resource)
    }

    /**
     * Needs the fragment attached, since requireContext throws once it is detached.
     */
    override fun j(errorDrawable: Drawable?) {
        binding.avatarImage.setImageDrawable(
            a_2.b(
                fragment.requireContext(),
                DrawableResources.avatarPlaceholder
            )
        )
    }
}
