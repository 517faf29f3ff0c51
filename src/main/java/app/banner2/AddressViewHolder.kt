/*
 * Binds one favorite-locations banner card: it fills the two text views, loads the background
 * image and an optional logo asynchronously, and wires card and close-button clicks to the
 * constructor callbacks. bindBanner stores the item in boundItem before any load starts, and each
 * load callback compares that field by identity, so a result for an item the recycled holder no
 * longer shows is dropped. A logo, when present, is drawn inside the title text by buildTitle. The
 * background image is scaled after layout by setFittedDrawable and fitImageMatrix.
 */
package app.banner2

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThumbnailCardBinding
import app.designsystem.DimenIds
import app.designsystem.DrawableResources
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import core.IconSpan
import favorites.AlriVioItem
import kotlin.math.roundToInt
import tariff.fixaddress.ui.AddressModel
import tariff.fixaddress.ui.ImageLoader
import text.SpanBuilder

class AddressViewHolder(
    private val binding: ThumbnailCardBinding,
    private val onItemClick: (model: AddressModel) -> Unit,
    private val onHideFavoriteLocationsBannerClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Logo edge in whole pixels, read once per holder and used as both width and height of the
     * icon bounds in buildTitle.
     */
    private val iconSize =
        binding.root.context.resources.getDimension(DimenIds.bannerLogoSize).roundToInt()

    /**
     * Last item bound; image callbacks compare against it by identity so a reused holder ignores
     * late results for an earlier item.
     */
    private var boundItem: AlriVioItem? = null

    fun bind(model: AlriVioItem) {
        val e = binding
        bindBanner(model)
        e.closeButton.setOnClickAction { onHideBannerClick() }
        // Reassigned on every bind so a reused holder reports the item it currently shows.
        itemView.setOnClickAction { onItemClicked(model) }
    }

    private fun onHideBannerClick() {
        onHideFavoriteLocationsBannerClick()
    }

    private fun onItemClicked(model: AlriVioItem) {
        onItemClick(model)
    }

    private fun buildTitle(
        favoriteLocationBanner: AlriVioItem,
        resource: Drawable?
    ): Spannable {
        val builder = SpanBuilder.build(
            title = favoriteLocationBanner.subtitle,
            cashbackPercent = favoriteLocationBanner.cashback,
            textSize = binding.root.context.resources.getDimensionPixelSize(DimenIds.cashbackTextSize),
            logoAdded = resource != null
        )

        // With a logo, the span covers two characters starting one past the subtitle: for subtitle
        // "Cafe" (4 chars) it covers indices 5 up to 7, so the text from SpanBuilder must be at
        // least 7 long when logoAdded is true.
        if (resource != null) {
            resource.setBounds(0, 0, iconSize, iconSize)
            builder.setSpan(
                IconSpan(resource),
                favoriteLocationBanner.subtitle.length + 1,
                favoriteLocationBanner.subtitle.length + 3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }

    private fun bindBanner(favoriteLocationBanner: AlriVioItem) {
        val e = binding
        boundItem = favoriteLocationBanner
        itemView.setVisible()
        // The item's title goes to subtitleText, while its subtitle and cashback go to titleText.
        e.subtitleText.text = favoriteLocationBanner.title

        if (favoriteLocationBanner.backgroundImageUrl != null) {
            ImageLoader.loadImage(e.root.context, favoriteLocationBanner.backgroundImageUrl) {
                // A null drawable is ignored here, so the image view keeps whatever it showed
                // before.
                if (boundItem === favoriteLocationBanner) {
                    it?.let { drawable -> bindThumbnail(e, drawable) }
                }
            }
        } else {
            e.thumbnail.setImageResource(DrawableResources.bannerThumbnailPlaceholder)
            e.imageView.setImageResource(DrawableResources.bannerImagePlaceholder)
        }

        if (favoriteLocationBanner.icon != null) {
            ImageLoader.loadImage(e.root.context, favoriteLocationBanner.icon) {
                if (boundItem === favoriteLocationBanner) {
                    // A null drawable still rebuilds the title, just without the logo span.
                    bindBannerIcon(e, favoriteLocationBanner, it)
                }
            }
        } else {
            val title = favoriteLocationBanner.subtitle
            // A null cashback yields "Cafe " with a trailing space; cashback "5%" yields "Cafe
            // 5%".
            val subtitle = favoriteLocationBanner.cashback.let { if (it == null) "" else it }
            e.titleText.text = "$title $subtitle"
        }
    }

    private fun bindThumbnail(cardBinding: ThumbnailCardBinding, drawable: Drawable) {
        cardBinding.imageView.setFittedDrawable(drawable)
    }

    private fun bindBannerIcon(
        cardBinding: ThumbnailCardBinding,
        favoriteLocationBanner: AlriVioItem,
        drawable: Drawable?
    ) {
        cardBinding.titleText.text = buildTitle(favoriteLocationBanner, drawable)
    }


    private fun ImageView.setFittedDrawable(drawable: Drawable) {
        clipToOutline = true
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.MATRIX
        this.setImageDrawable(drawable)
        // Matrix scaling needs the measured view size, so the fit runs in a posted task after
        // layout instead of immediately.
        post {
            fitImageMatrix(this)
        }
    }


    // Scales the drawable to the view height and aligns it to the right edge when it is wider
    private fun fitImageMatrix(view: ImageView) {
        val matrix = Matrix()

        val viewWidth = view.width.toFloat()
        val viewHeight = view.height.toFloat()
        val drawableWidth = view.drawable.intrinsicWidth.toFloat()

        // A 300x100 view with a 900x200 drawable gives scale 0.5 and scaled width 450, so the
        // shift is -150; a 400x200 drawable scales to 200 wide and stays at 0, left-aligned.
        val scaleFactor = viewHeight / view.drawable.intrinsicHeight.toFloat()
        matrix.setScale(scaleFactor, scaleFactor)

        val scaledDrawableWidth = drawableWidth * scaleFactor
        val translationX =
            if (scaledDrawableWidth > viewWidth) (viewWidth - scaledDrawableWidth) else 0f

        matrix.postTranslate(translationX, 0f)
        view.imageMatrix = matrix
    }
}
