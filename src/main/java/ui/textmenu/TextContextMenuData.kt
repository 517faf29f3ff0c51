/*
 * Holds the ordered menu components, with one shared empty instance.
 */
package ui.textmenu

internal class TextContextMenuData(val components: List<ContextMenuComponent>) {

    override fun toString(): String {
        // Prints each component on its own tab-indented line between brackets.
        return "TextContextMenuData(components=${components.joinToString("\n\t", "[\n\t", "\n]")})"
    }

    companion object {
        val EMPTY = TextContextMenuData(emptyList())
    }
}
