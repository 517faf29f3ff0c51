/*
 * A single shared separator whose own fresh Any() key equals no other key.
 */
package ui.textmenu

internal object SeparatorItem : ContextMenuComponent(Any())
