/*
 * Binds a moderator comment row. The comment text becomes the subtitle, and a notify icon from the
 * shared icon handler is placed at the start. The inflated root must be a CBRModeratorCommentView
 * for anything to be shown.
 */
package ru.fendatia.cbr.internal.core.presentation.base.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.data.listener.CBRIconHandler.CBRCommonIcons
import ru.fendatia.cbr.core.widget.CBRModeratorCommentView
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.common.resolveText
import ru.fendatia.cbr.internal.core.presentation.base.adapter.BaseViewHolder
import ru.fendatia.cbr.internal.core.presentation.base.adapter.DocumentsModeratorCommentViewItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.ViewItem

internal class ModeratorCommentHolder(itemView: View) : BaseViewHolder<ViewItem>(itemView) {

	companion object Factory {

		fun create(root: ViewGroup): ModeratorCommentHolder {
			val view = LayoutInflater.from(root.context).inflate(
				R.layout.cbr_layout_status_documents_moderator_comment_item, root, false)
			return ModeratorCommentHolder(view)
		}
	}

	override fun bind(item: ViewItem, itemCount: Int) {
		// Both checks must pass; a wrong item type or root class leaves the row as it was. The
		// explicit cast is still needed because itemView is a property of another class, so the
		// smart cast does not apply.
		if (item is DocumentsModeratorCommentViewItem && itemView is CBRModeratorCommentView) {
			(itemView as CBRModeratorCommentView).apply {
				setSubtitle(
					item.moderatorComment?.run { resolveText(this, context) })
				setIconStart(AppSettings.iconHandler
					.onResolveIcon(context, CBRCommonIcons.NOTIFY.imageName))
			}
		}
	}
}
