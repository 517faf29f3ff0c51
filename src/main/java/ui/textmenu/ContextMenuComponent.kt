package ui.textmenu

/** A component that may be shown in a text context menu. */
internal abstract class ContextMenuComponent(
    val key: Any,
)
