package ui.textmenu

/** Represents a single item in the text context menu. */
internal class TextContextMenuItem(
    key: Any,
    val label: String,
    val leadingIcon: Int,
    val onClick: (MenuDismisser) -> Unit,
) : ContextMenuComponent(key){
    /**
     * Leaves out onClick, since a function value has no useful text form.
     */
    override fun toString(): String =
        "TextContextMenuItem(key=$key, label=\"$label\", leadingIcon=$leadingIcon)"
}
