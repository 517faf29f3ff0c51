/*
 * Binds an insurance card to one of four states: active, inactive, and each of those with a
 * prohibition. Callers set the shared fields with setCascoEnabled and setFallbackContent before
 * calling a show method, because each show method reads them at the time of the call. When
 * cascoEnabled is true, the image loads from imageUrl through Glide and the button shows
 * fallbackText; otherwise local icons, tints and string resources are used. Prohibition states use
 * warning colours and open a sheet about the prohibition. The other states either post a fragment
 * result or open an info sheet.
 */
package dalrodex.today.casco.presentation

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import com.facebook.shimmer.ShimmerFrameLayout
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import com.bumptech.glide.Glide
import dalrodex.today.data.insurance.model.casco.CascoProhibition
import app.ui.views.setGone
import app.ui.views.setInvisible
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import dalrodex.today.AppResourceIds

class CascoCardBinder(
    private val container: ConstraintLayout,
    private val group: Group,
    private val button: TextView,
    private val image: ImageView,
    private val arrow: ImageView,
    private val shimmer: ShimmerFrameLayout,
    private val activity: FragmentActivity,
    private val fragment: Fragment,
) {

    /**
     * Read when a show method runs, and again by the bindButtonInfo click handler when the card is
     * tapped. Changing it after a show call changes where a click goes, but not what is already
     * drawn.
     */
    private var cascoEnabled = false
    private var imageUrl: String? = null
    private var fallbackText: String? = null

    /**
     * Loading shows the shimmer and hides the group. Otherwise the shimmer becomes invisible, not
     * gone, so it keeps its space, and the group is shown.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) shimmer.setVisible() else shimmer.setInvisible()
        group.setVisibleIf(!isLoading)
    }

    /**
     * Unlike setLoading(false), this hides the group as well, so neither the placeholder nor the
     * content is shown.
     */
    fun hideCasco() {
        shimmer.setInvisible()
        group.setGone()
    }

    fun setFallbackContent(imageUrl: String?, text: String?) {
        this.imageUrl = imageUrl
        this.fallbackText = text
    }

    fun setCascoEnabled(enabled: Boolean) {
        cascoEnabled = enabled
    }

    fun showActiveCasco(carId: String) {
        setLoading(false)
        bindImage(false)
        setButtonText(AppResourceIds.cascoActiveTitle, false)
        bindButtonInfo(carId)
    }

    fun showProhibitedCasco(cascoProhibition: CascoProhibition) {
        setLoading(false)
        bindImage(true)
        setButtonText(AppResourceIds.cascoActiveTitle, true)
        bindProhibitionAction(cascoProhibition)
    }

    fun showInactiveCasco(carId: String) {
        setLoading(false)
        bindDefaultImage()
        setButtonText(AppResourceIds.cascoInactiveTitle, false)
        bindButtonInfo(carId)
    }

    fun showInactiveProhibitedCasco(cascoProhibition: CascoProhibition) {
        setLoading(false)
        bindImage(true)
        setButtonText(AppResourceIds.cascoInactiveTitle, true)
        bindProhibitionAction(cascoProhibition)
    }

    /**
     * A prohibition gives warning tint, and no prohibition gives primary tint. The arrow gets that
     * tint in both branches. The local icon is tinted only when cascoEnabled is false, and the
     * Glide image gets no filter here.
     */
    private fun bindImage(isProhibitionExists: Boolean) {
        if (cascoEnabled) {
            Glide.with(fragment).load(imageUrl).into(image)
        } else {
            image.setImageResource(DrawableResources.cascoIcon)
            image.setColorFilter(
                ContextCompat.getColor(
                    image.context,
                    if (isProhibitionExists) ColorRes.warningTint else ColorRes.primaryTint
                )
            )
        }

        arrow.setColorFilter(
            ContextCompat.getColor(
                arrow.context,
                if (isProhibitionExists) ColorRes.warningTint else ColorRes.primaryTint
            )
        )
    }

    /**
     * The inactive icon uses secondary tint, while the arrow always uses primary tint.
     */
    private fun bindDefaultImage() {
        if (cascoEnabled) {
            Glide.with(fragment).load(imageUrl).into(image)
        } else {
            image.setImageResource(DrawableResources.cascoInactiveIcon)
            image.setColorFilter(ContextCompat.getColor(image.context, ColorRes.secondaryTint))
        }

        arrow.setColorFilter(ContextCompat.getColor(arrow.context, ColorRes.primaryTint))
    }

    private fun bindButtonInfo(carId: String) {
        TextViewCompat.setCompoundDrawableTintList(
            button,
            ColorStateList.valueOf(button.context.getColor(ColorRes.primaryTint))
        )

        // When enabled, a click posts carId under "CASCO_KEY" on the activity's fragment manager,
        // so a listener registered there receives it. Otherwise a click opens the info sheet in
        // this fragment's child manager.
        container.setOnClickAction {
            if (cascoEnabled) {
                activity.supportFragmentManager.setFragmentResult(
                    "CASCO_KEY",
                    bundleOf("CAR_ID_KEY" to carId)
                )
            } else {
                CascoCardInfoBottomSheet.newInstance(carId)
                    .show(fragment.childFragmentManager, "CASCO_CARD_INFO_BOTTOM_SHEET")
            }
        }
    }

    /**
     * textValue is a string resource id and is used only when cascoEnabled is false; the
     * prohibition flag picks only the text colour.
     */
    private fun setButtonText(textValue: Int, isProhibitionExists: Boolean): TextView {
        button.text = if (cascoEnabled) fallbackText else button.context.getString(textValue)
        button.setTextColor(
            ContextCompat.getColor(
                button.context,
                if (isProhibitionExists) ColorRes.warningText else ColorRes.primaryText
            )
        )
        return button
    }

    /**
     * Warning tint on the button's compound drawables matches the warning text colour from
     * setButtonText. A tap opens a sheet that carries the prohibition object.
     */
    private fun bindProhibitionAction(cascoProhibition: CascoProhibition) {
        TextViewCompat.setCompoundDrawableTintList(
            button,
            ColorStateList.valueOf(button.context.getColor(ColorRes.warningTint))
        )

        container.setOnClickAction {
            CascoWillWorkLaterBottomSheet.newInstance(cascoProhibition)
                .show(fragment.childFragmentManager, "CASCO_WILL_WORK_LATER_BOTTOM_SHEET")
        }
    }
}
