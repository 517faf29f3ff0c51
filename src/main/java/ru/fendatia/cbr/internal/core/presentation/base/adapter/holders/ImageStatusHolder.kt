/*
 * Shows a placeholder image whose drawable is looked up by name through the shared icon handler.
 * The root of the inflated layout must be a CBRImageView.
 */
package ru.fendatia.cbr.internal.core.presentation.base.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.widget.CBRImageView
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.presentation.base.adapter.BaseViewHolder
import ru.fendatia.cbr.internal.core.presentation.base.adapter.PlaceholderViewItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.ViewItem

internal class ImageStatusHolder(itemView: View) : BaseViewHolder<ViewItem>(itemView) {

    companion object Factory {

        fun create(root: ViewGroup): ImageStatusHolder {
            val view = LayoutInflater.from(root.context).inflate(
                R.layout.cbr_layout_status_image_item, root, false)
            return ImageStatusHolder(view)
        }
    }

	/**
	 * The cast runs at construction, so a layout whose root is not a CBRImageView throws
	 * ClassCastException when the holder is created.
	 */
	private val imageView = itemView as CBRImageView

    override fun bind(item: ViewItem, itemCount: Int) {
        if (item !is PlaceholderViewItem) return
	    // The item's text serves as the icon name. If the handler returns null, the image is
	    // cleared rather than kept from the previous bind.
	    val drawable = AppSettings.iconHandler.onResolveIcon(itemView.context, item.text)
	    imageView.setImageDrawable(drawable)
    }
}
