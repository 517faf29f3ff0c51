/*
 * Keys for the built-in text menu actions; each distinct Any() matches only itself.
 */
package ui.textmenu

internal object ContextMenuKeys {
    val selectAllKey = Any()
    val copyKey = Any()
    val cutKey = Any()
    val pasteKey = Any()
    val undoKey = Any()
}
