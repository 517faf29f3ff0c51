/*
 * Shows a compass button that rotates against the map bearing, fades out at zero bearing and
 * forwards clicks to its model. attachToMap keeps the model and the bearing subscription in
 * closeables until detachFromMap closes them.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.FadeAnimator

/**
 * Compass UI component. Displays current map rotation
 * and allows to reset map rotation to initial position.
 * @constructor Compass UI component.
 */
public open class CompassControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    layoutId: Int = R.layout.dgis_compass_control
) : MapControl(context, attrs, defStyle) {

    private val control: View
    private val closeables = mutableListOf<AutoCloseable>()
    private val fadeAnimator: FadeAnimator

    init {
        inflate(context, layoutId, this)
        // The layout's first child must be an ImageButton, or this cast throws.
        control = getChildAt(0) as ImageButton
        if (!isInEditMode) {
            // Hidden until a bearing arrives; layout previews skip this and still show the icon.
            control.visibility = View.INVISIBLE
        }
        fadeAnimator = FadeAnimator(control)
    }

    override fun attachToMap(map: Map) {
        val compassModel = CompassControlModel(map)
        control.setOnClickListener { compassModel.onClicked() }
        closeables.add(compassModel)

        closeables.add(
            compassModel.getBearingChannel()
                .connect { state ->
                    control.rotation = -state.value.toFloat()
                    // Bearing 90 rotates the icon -90 degrees and shows it; exactly 0.0 fades it
                    // out.
                    fadeAnimator.visible = state.value != 0.0
            })
    }

    override fun detachFromMap(@Suppress("UNUSED_PARAMETER") map: Map) {
        control.setOnClickListener(null)

        closeables.forEach { it.close() }
        closeables.clear()
    }
}
