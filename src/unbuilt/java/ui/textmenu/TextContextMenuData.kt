package ui.textmenu

import app.util2.e

internal class TextContextMenuData(val components: List<ContextMenuComponent>) {

    override fun toString(): String {
        return "TextContextMenuData(components=${components.e("\n\t", "[\n\t", "\n]")})"
    }

    companion object {
        /**
         * Shared empty instance, so callers need not build a new one.
         */
        val EMPTY = TextContextMenuData(emptyList())
    }
}
