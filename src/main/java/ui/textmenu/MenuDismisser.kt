/*
 * Passed to a menu item's click handler so that it can close the menu.
 */
package ui.textmenu

interface MenuDismisser{
    fun close()
}
