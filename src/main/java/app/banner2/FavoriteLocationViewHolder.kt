/*
 * Binds one favorite-location row: the model's subtitle goes to titleText, and its title plus
 * cashback is joined into one string for subtitleText. When the model has an icon URL, that text
 * is set only after the image loads, with the logo drawn as a span after the joined text.
 * boundModel, set at the start of bind, lets the load callback skip results for a model the holder
 * no longer shows. Every bind also resets the subtitle's top margin.
 */
package app.banner2

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowBinding
import app.designsystem.DimenIds
import app.ui.views.setOnClickAction
import core.IconSpan
import kotlin.math.roundToInt
import tariff.fixaddress.ui.AddressModel
import tariff.fixaddress.ui.FavoriteLocationItemModel
import tariff.fixaddress.ui.ImageLoader
import text.SpanBuilder

internal class FavoriteLocationViewHolder(
    private val binding: RowBinding,
    private val onItemClick: (model: AddressModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Logo edge in whole pixels, used as both sides of the icon bounds.
     */
    private val iconSize =
        binding.root.context.resources.getDimension(DimenIds.rowLogoSize).roundToInt()

    private var boundModel: FavoriteLocationItemModel? = null

    fun bind(model: FavoriteLocationItemModel) {
        val e = binding
        boundModel = model
        e.titleText.text = model.subtitle
        e.rowLayout.setOnClickAction { onItemClicked(model) }

        val title = model.title
        val subtitle = model.cashbackPercent.let { if (it == null) "" else it }
        // This joined string is the display text; cashback is already inside it, which is why
        // buildTitle is called here with a null cashbackPercent.
        val icon = "$title $subtitle"

        if (model.icon != null) {
            ImageLoader.loadImage(e.root.context, model.icon) {
                if (boundModel === model) setTitleImage(e, icon, it)
            }
        } else {
            // Without an icon URL the text is set at once, with no logo span.
            e.subtitleText.text = buildTitle(icon, null, null)
        }

        applyTopMargin()
    }

    private fun onItemClicked(model: FavoriteLocationItemModel) {
        onItemClick(model)
    }

    private fun setTitleImage(rowBinding: RowBinding, s: String, drawable: Drawable?) {
        rowBinding.subtitleText.text = buildTitle(s, null, drawable)
    }

    private fun buildTitle(
        title: String, cashbackPercent: String?,
        resource: Drawable?
    ): Spannable {
        val builder = SpanBuilder.build(
            title = title,
            cashbackPercent = cashbackPercent,
            textSize = binding.root.context.resources.getDimensionPixelSize(DimenIds.cashbackTextSize),
            logoAdded = resource != null
        )

        // Offsets count from the joined text: "Cafe 5%" has length 7, so the icon span covers
        // indices 8 up to 10.
        if (resource != null) {
            resource.setBounds(0, 0, iconSize, iconSize)
            builder.setSpan(
                IconSpan(resource),
                title.length + 1, title.length + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }

    /**
     * Always applies the first-item margin, whatever the row's position.
     */
    private fun applyTopMargin() {
        val e = binding.subtitleText
        val params = e.layoutParams as LinearLayout.LayoutParams
        params.topMargin = e.context.resources.getDimension(DimenIds.firstItemTopMargin).roundToInt()
        e.layoutParams = params
    }
}
