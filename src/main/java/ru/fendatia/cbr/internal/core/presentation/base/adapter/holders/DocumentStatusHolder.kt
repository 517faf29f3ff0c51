/*
 * Binds a document step row whose root view is a CBRStepView and reports clicks with the item's
 * document to a callback. bind fills the title, subtitle, start icon and state. It wires a click
 * listener and a trailing icon only for clickable items.
 */
package ru.fendatia.cbr.internal.core.presentation.base.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.data.listener.CBRIconHandler.CBRCommonIcons
import ru.fendatia.cbr.core.widget.CBRStepView
import ru.fendatia.cbr.core.widget.setStepState
import ru.fendatia.cbr.internal.core.common.resolveText
import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.core.presentation.base.adapter.BaseViewHolder
import ru.fendatia.cbr.internal.core.presentation.base.adapter.DocumentViewItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.ViewItem
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver

internal class DocumentStatusHolder(
    itemView: View, private val callback: ((Document) -> Unit)?) : BaseViewHolder<ViewItem>(itemView) {

	companion object Factory {

		fun create(root: ViewGroup, callback: ((Document) -> Unit)?): DocumentStatusHolder {
			val view = LayoutInflater.from(root.context).inflate(
				R.layout.cbr_layout_status_document_item, root, false)
			return DocumentStatusHolder(view, callback)
		}
	}

	override fun bind(item: ViewItem, itemCount: Int) {
		if (item is DocumentViewItem) {
			(itemView as? CBRStepView)?.apply {
				val title = resolveText(item.title, context)
				setTitle(title)
				// Keep the title line from collapsing when there is no text
				if (title.isEmpty()) setTitle("   ")
				setSubtitle(
					item.subtitle?.run { resolveText(this, context) })
				setIconStart(item.getIcon(context))
				this.setStepState(item.state)
				// The trailing icon and click listener are cleared first because holders are
				// reused. Without this, a non-clickable item could keep the icon and click action
				// of an earlier clickable one.
				setIconEnd(null)
				itemView.setOnClickListener(null)
				if(item.clickable) {
					itemView.setOnClickListener { onItemClick(this@DocumentStatusHolder, item, it) }
					// MORE is tried first; DISCLOSURE is used only when the resolver returns null
					// for it.
					setIconEnd(
						IconResolver.resolve(context, CBRCommonIcons.MORE.imageName)
							?: IconResolver.resolve(context, CBRCommonIcons.DISCLOSURE.imageName)
					)
				}
			}
		}
	}

	/**
	 * The cast relies on the listener being attached only inside the DocumentViewItem branch of
	 * bind. With a null callback a click does nothing.
	 */
	private fun onItemClick(holder: DocumentStatusHolder, item: ViewItem, view: View) {
		holder.callback?.invoke((item as DocumentViewItem).typeInfo.document)
	}
}
