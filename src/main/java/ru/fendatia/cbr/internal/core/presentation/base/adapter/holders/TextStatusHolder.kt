/*
 * Shows a placeholder text row whose inflated root is itself a TextView; bind copies the item's
 * text into it.
 */
package ru.fendatia.cbr.internal.core.presentation.base.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.fendatia.cbr.R
import ru.fendatia.cbr.internal.core.presentation.base.adapter.BaseViewHolder
import ru.fendatia.cbr.internal.core.presentation.base.adapter.PlaceholderTextViewItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.ViewItem

internal class TextStatusHolder(itemView: View) : BaseViewHolder<ViewItem>(itemView) {
	
	companion object Factory {

		fun create(root: ViewGroup): TextStatusHolder {
			val view = LayoutInflater.from(root.context).inflate(
				R.layout.cbr_layout_status_text_item, root, false)
			return TextStatusHolder(view)
		}
	}

	/**
	 * The cast runs at construction, so a layout whose root is not a TextView fails with
	 * ClassCastException when the holder is created rather than during bind.
	 */
	private val textView = itemView as TextView
	
	override fun bind(item: ViewItem, itemCount: Int) {
		// Other item types return early and keep the text from the previous bind.
		if (item !is PlaceholderTextViewItem) return
		textView.setText(item.text)
	}
}
