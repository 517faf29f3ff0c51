/*
 * Shows a title row whose inflated root is a TextView, filled from a PlaceholderStringViewItem. It
 * mirrors the text holder apart from the layout and the item type it accepts.
 */
package ru.fendatia.cbr.internal.core.presentation.base.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.fendatia.cbr.R
import ru.fendatia.cbr.internal.core.presentation.base.adapter.BaseViewHolder
import ru.fendatia.cbr.internal.core.presentation.base.adapter.PlaceholderStringViewItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.ViewItem

internal class TitleStatusHolder(itemView: View) : BaseViewHolder<ViewItem>(itemView) {
	
	companion object Factory {

		fun create(root: ViewGroup): TitleStatusHolder {
			val view = LayoutInflater.from(root.context).inflate(
				R.layout.cbr_layout_status_title_item, root, false)
			return TitleStatusHolder(view)
		}
	}

	/**
	 * The cast happens at construction, so a layout whose root is not a TextView throws
	 * ClassCastException when the holder is created.
	 */
	private val textView = itemView as TextView
	
	override fun bind(item: ViewItem, itemCount: Int) {
		// Any other item type is ignored, leaving whatever text the reused view already showed.
		if (item !is PlaceholderStringViewItem) return
		textView.setText(item.text)
	}
}
