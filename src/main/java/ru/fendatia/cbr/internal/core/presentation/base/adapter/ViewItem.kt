package ru.fendatia.cbr.internal.core.presentation.base.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import ru.fendatia.cbr.core.widget.CBRStepState
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.data.model.Document

/** An item of the SDK's status lists. */
interface ViewItem

/** A title row. */
data class PlaceholderStringViewItem(val text: CharSequence?) : ViewItem

/** A text row. */
data class PlaceholderTextViewItem(val text: CharSequence?) : ViewItem

/** An image row: [text] names the icon. */
data class PlaceholderViewItem(val text: String) : ViewItem

/** The moderator's verdict on the whole application. */
open class ModeratorViewItem(
    val moderationTitle: CharSequence?,
    val moderationComment: CharSequence?,
    val state: CBRStepState?,
) : ViewItem

/** The moderator's comment shown above the documents that it concerns. */
class DocumentsModeratorCommentViewItem(
    title: CharSequence?,
    val moderatorComment: CharSequence?,
    state: CBRStepState?,
) : ModeratorViewItem(title, moderatorComment, state)

/** Which document a document row stands for. */
data class CBRDocumentViewTypeInfo(val document: Document)

/** A document row: its title, its state and, when it can be opened, the document it opens. */
data class DocumentViewItem(
    val title: CharSequence,
    val subtitle: CharSequence?,
    val state: CBRStepState,
    val clickable: Boolean,
    val typeInfo: CBRDocumentViewTypeInfo,
) : ViewItem {
    /** The host's icon for the document's type, by the type's name. */
    fun getIcon(context: Context): Drawable? =
        AppSettings.iconHandler.onResolveIcon(context, "IdentityType/${typeInfo.document.type.value}")
}
