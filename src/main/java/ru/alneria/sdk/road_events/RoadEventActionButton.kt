/*
 * Renders one action button of a road event card from its model. Icon and name are applied once,
 * while count and highlight follow channel subscriptions on the UI thread. Everything is wired
 * when the view enters a window and torn down when it leaves. This lets one instance be attached
 * and detached repeatedly without piling up subscriptions or click handlers.
 */
package ru.alneria.sdk.road_events

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import ru.alneria.sdk.R
import ru.alneria.sdk.platform.DirectUiThreadExecutor
import ru.alneria.sdk.ui.setResourceAndVisibility
import ru.alneria.sdk.ui.setTextAndVisibility
import utils.closeQuietly

/**
 * Suppressed because the view is only built in code with a model, so it has no XML inflation
 * constructor.
 */
@SuppressLint("ViewConstructor")
internal class RoadEventActionButton(
    val model: RoadEventActionButtonModel,
    context: Context
) : FrameLayout(context) {
    private val iconView: ImageView
    private val nameView: TextView
    private val countView: TextView
    /**
     * Filled in attachToModel, then closed and emptied on each detach.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    init {
        inflate(context, R.layout.dgis_road_event_action_button, this)
        iconView = requireViewById<ImageView>(R.id.dgisRoadEventActionIcon)
        nameView = requireViewById<TextView>(R.id.dgisRoadEventActionName)
        countView = requireViewById<TextView>(R.id.dgisRoadEventActionCount)
        isClickable = true
    }

    private fun attachToModel() {
        iconView.setResourceAndVisibility(model.icon?.toResourceId())
        // The name is shown in upper case.
        nameView.setTextAndVisibility(model.name?.uppercase())
        closeables.apply {
            add(model.countChannel.connect(DirectUiThreadExecutor) {
                countView.setTextAndVisibility(it?.toString())
            })
            add(model.highlightChannel.connect(DirectUiThreadExecutor) { highlight ->
                val highlightColorResId = highlight?.let { it.toColorId() }
                // Without a highlight, each view falls back to its own card default colour. With
                // one, the icon, label and count badge all share it; for example, Negative tints
                // all three with the error colour.
                iconView.imageTintList = AppCompatResources.getColorStateList(
                    context, highlightColorResId ?: R.color.dgis_card_icon
                )
                nameView.setTextColor(ContextCompat.getColor(context, highlightColorResId ?: R.color.dgis_card_text))
                countView.backgroundTintList = AppCompatResources.getColorStateList(
                    context, highlightColorResId ?: R.color.dgis_card_overlay
                )
                // Count text turns white over a coloured badge and is dimmed otherwise.
                countView.setTextColor(ContextCompat.getColor(context, if (highlight != null) android.R.color.white else R.color.dgis_card_text_dimmed))
            })
        }
        // Set here and cleared on detach, so a detached button no longer calls the model.
        setOnClickListener { model.onClicked() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachToModel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes every subscription, then clears the list so the next attach starts empty.
        closeables.forEach(AutoCloseable::closeQuietly)
        closeables.clear()
        setOnClickListener(null)
    }
}

@ColorRes
private fun RoadEventActionButtonModel.Highlight.toColorId() = when (this) {
    RoadEventActionButtonModel.Highlight.Positive -> R.color.dgis_primary
    RoadEventActionButtonModel.Highlight.Negative -> R.color.dgis_error
}

/**
 * Used once per attach, since the icon is a plain value rather than a channel.
 */
@DrawableRes
private fun RoadEventActionButtonModel.Icon.toResourceId() = when (this) {
    RoadEventActionButtonModel.Icon.Like -> R.drawable.dgis_ic_like
    RoadEventActionButtonModel.Icon.Dislike -> R.drawable.dgis_ic_dislike
}
