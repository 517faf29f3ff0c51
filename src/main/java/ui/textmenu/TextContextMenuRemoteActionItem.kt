/*
 * A context menu component that carries a TextClassification and an int index; unlike
 * TextContextMenuItem, it holds no label, icon or click handler of its own.
 */
package ui.textmenu

import android.view.textclassifier.TextClassification

/** Represents a remote action menu item provided by [TextClassifier]. */
internal class TextContextMenuRemoteActionItem(
    key: Any,
    val textClassification: TextClassification,
    val index: Int,
) : ContextMenuComponent(key) {
    /**
     * The classification part of this text comes from TextClassification's own toString.
     */
    override fun toString(): String =
        "TextContextMenuRemoteActionItem(" +
                "key=$key, " +
                "textClassification=$textClassification, " +
                "index=$index)"
}
