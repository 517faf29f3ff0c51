/*
 * Tells whether a component equals SeparatorItem; null gives false.
 */
package app.segment

import ui.textmenu.ContextMenuComponent
import ui.textmenu.SeparatorItem

internal object SeparatorPredicates {
    @JvmStatic
    fun isSeparator(component: ContextMenuComponent?): Boolean {
        return component == SeparatorItem
    }
}
