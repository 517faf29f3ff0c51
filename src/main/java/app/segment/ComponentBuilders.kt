/*
 * Extension helpers that build text context menu items from their arguments and pass them to
 * SegmentCollector.addComponent, so items appear in the order these helpers are called.
 */
package app.segment

import android.view.textclassifier.TextClassification
import ui.textmenu.MenuDismisser
import ui.textmenu.TextContextMenuItem
import ui.textmenu.TextContextMenuRemoteActionItem

/**
 * leadingIcon defaults to 0 when the caller gives no icon.
 */
internal fun SegmentCollector.addClickableItem(
    key: Any,
    label: String,
    leadingIcon: Int = 0,
    onClick: (MenuDismisser) -> Unit
) {
    addComponent(
        TextContextMenuItem(
            key = key,
            label = label,
            leadingIcon = leadingIcon,
            onClick = onClick)
    )
}
internal fun SegmentCollector.addClassifiedItem(
    key: Any,
    textClassification: TextClassification,
    index: Int
) {
    // The classification and index are passed through unchanged to the remote action item.
    addComponent(
        TextContextMenuRemoteActionItem(
            key = key,
            textClassification = textClassification,
            index = index,
        )
    )
}
