/*
 * Supplies ViewPager pages of example photos for one registration step: two passport drawables,
 * two dl drawables, or none for other steps. Each page inflates the photo step layout, shows the
 * drawable at its position and is added to the container, and the page view itself is the key the
 * pager passes back.
 */
package photos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.designsystem.DrawableResources
import registration.RegistrationStep
import dalrodex.today.LayoutIds
import dalrodex.today.ResourceIds

class PhotoStepsPagerAdapter(
    private val step: RegistrationStep,
) : PagerAdapter() {

    /**
     * Built on first access and then reused for the adapter's lifetime.
     */
    private val passportPhotoIds: Lazy<List<Int>> = lazy {
        buildPassportPhotoIds()
    }

    private val dlPhotoIds: Lazy<List<Int>> = lazy {
        buildDlPhotoIds()
    }

    private fun buildDlPhotoIds(): List<Int> = listOf(
        DrawableResources.dlPhotoExampleFirst,
        DrawableResources.dlPhotoExampleSecond
    )

    private val dlPhotoIds2: List<Int> get() = dlPhotoIds.value

    /**
     * Re-evaluated on each read, but step is fixed at construction so the result never changes.
     */
    private val currentStepPhotoIds: List<Int>
        get() = when (step) {
            RegistrationStep.PASSPORT_PHOTOS -> passportPhotoIds1
            RegistrationStep.DL_PHOTOS -> dlPhotoIds2
            else -> emptyList()
        }

    private val passportPhotoIds1: List<Int> get() = passportPhotoIds.value

    private fun buildPassportPhotoIds(): List<Int> = listOf(
        DrawableResources.passportPhotoExampleFirst,
        DrawableResources.passportPhotoExampleSecond,
    )

    /* Overrides */

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any,
    ) {
        // The key from instantiateItem is the page view, so it can be removed directly.
        container.removeView(obj as View)
    }

    override fun getCount(): Int = currentStepPhotoIds.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // attachToRoot is false because the view is added explicitly below before being returned.
        val layout = inflater.inflate(LayoutIds.photoStepPage, container, false)

        val photoIds = currentStepPhotoIds
        // With an empty list getCount is zero, so the pager requests no pages; the guard also
        // skips indexing an empty list.
        if (photoIds.isNotEmpty()) {
            val imageView = layout.requireViewById<ImageView>(ResourceIds.photoStepImage)
            imageView.setImageResource(photoIds[position])
        }

        container.addView(layout)
        return layout
    }

    /**
     * The object key is the page view, so a page matches only its own view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean =
        (view == obj)
}
