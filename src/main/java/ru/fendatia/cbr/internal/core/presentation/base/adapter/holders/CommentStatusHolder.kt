/*
 * Binds a moderator status row: an optional result icon, a title and a comment whose links go to a
 * callback. The factory inflates the row layout, the constructor looks up the three views once,
 * and bind fills them each time the holder is reused. Each lookup is nullable, so a layout without
 * one of these views is tolerated and that part of the binding is skipped.
 */
package ru.fendatia.cbr.internal.core.presentation.base.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.data.listener.CBRIconHandler.CBRResultIcons
import ru.fendatia.cbr.core.widget.CBRStepState
import ru.fendatia.cbr.core.widget.setStepState
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.common.bindText
import ru.fendatia.cbr.internal.core.common.setVisible
import ru.fendatia.cbr.internal.core.presentation.base.adapter.BaseViewHolder
import ru.fendatia.cbr.internal.core.presentation.base.adapter.ModeratorViewItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.ViewItem
import ru.fendatia.cbr.internal.core.setLinkClickListener

internal class CommentStatusHolder(
    itemView: View,
    onLinkClicked: ((String) -> Unit)?
) : BaseViewHolder<ViewItem>(itemView) {

    companion object Factory {

        fun create(root: ViewGroup, onLinkClicked: ((String) -> Unit)?): CommentStatusHolder {
            val view = LayoutInflater.from(root.context).inflate(
                R.layout.cbr_layout_moderator_comment_item, root, false)
            return CommentStatusHolder(view, onLinkClicked)
        }
    }

    private val statusIcon = itemView.findViewById<ImageView?>(R.id.cbr_status_icon)
    /**
     * The link listener is attached once, at construction rather than in bind, so the same
     * callback serves every item this holder later shows.
     */
    private val commentView = itemView.findViewById<TextView?>(R.id.cbr_status_comment)?.also {
        it.setLinkClickListener(onLinkClicked)
    }
    private val titleView = itemView.findViewById<TextView?>(R.id.cbr_status_title)

    override fun bind(item: ViewItem, itemCount: Int) {
        // Items of any other type leave the views untouched, still showing what the previous bind
        // set.
        if (item !is ModeratorViewItem) return

        val moderatorState = item.state

        statusIcon?.apply {

            // The icon is shown only when there is a state; with no state it is hidden.
            setVisible(moderatorState != null)

            // Only APPROVED and REJECTED resolve a result icon through the shared icon handler.
            // Any other state sets a null drawable, so a reused row does not keep an earlier icon.
            setImageDrawable(
                when (moderatorState) {
                    CBRStepState.APPROVED -> AppSettings.iconHandler
                        .onResolveIcon(context, CBRResultIcons.SUCCESS.imageName)
                    CBRStepState.REJECTED -> AppSettings.iconHandler
                        .onResolveIcon(context, CBRResultIcons.FAILURE.imageName)
                    else -> null
                })

            // A null state falls back to INIT for the step styling, even though the icon is hidden
            // in that case.
            this.setStepState(item.state ?: CBRStepState.INIT)
        }

        titleView?.bindText(item.moderationTitle)
        commentView?.bindText(item.moderationComment)
    }
}
