/*
 * Data model for a hotkey-prime ELK widget that holds a title, an icon, a click action, load
 * values and nested widgets, and always reports the type "HotkeyPrime".
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class HotKeyPrimeElk(
    val title: String?,
    val icon: String?,
    override val click: Click?,
    override val load: String?,
    override val loadLite: String?,
    override val widgetName: String?,
    override val isLiteELK: Boolean,
    override val widgets: List<ELKData>?
) : ELKData, ELKOffer {
    override val type: String
        get() = "HotkeyPrime"

    /**
     * True when title, icon or load is set or widgets has at least one entry. For example, an item
     * with only click and widgetName set gives false.
     */
    override val isFill: Boolean get() {
        return title != null || icon != null || load != null || !widgets.isNullOrEmpty()
    }

    /**
     * Returns a copy with every field kept except widgets, which is replaced, even with null.
     */
    override fun replaceWidgets(widgets: List<ELKData>?): ELKData {
        return this.copy(title, icon, click, load, loadLite, widgetName, isLiteELK, widgets)
    }

    override fun toString(): String {
        return "ELKHotKeyPrime(title=" + title + ", icon=" + icon + ", click=" + click + ", load=" + load + ", loadLite=" + loadLite + ", widgetName=" + widgetName + ", isLiteELK=" + isLiteELK + ", widgets=" + widgets + ")"
    }
}
