/*
 * Hotkey widget data that reports type "Hotkey" and swaps child widgets by copying.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class ELKHotKey(
    val title: kotlin.String?,
    val icon: kotlin.String?,
    override val click: Click?,
    override val load: kotlin.String?,
    override val loadLite: kotlin.String?,
    override val widgetName: kotlin.String?,
    override val isLiteELK: kotlin.Boolean,
    override val widgets: kotlin.collections.List<sid.sdk.ui.models.root.ELKData>?
)
    : sid.sdk.ui.models.root.ELKData, ELKOffer {
    /**
     * Plain hotkey: load fields, widget name and widgets null, isLiteELK false.
     */
    constructor(title: kotlin.String?, icon: kotlin.String?, click: Click?) : this(title, icon, click, null, null, null, false, null)

    override val type: kotlin.String
      get() = "Hotkey"

    /**
     * True if title, icon or load is set or widgets has an item; all null plus an empty list gives
     * false.
     */
    override val isFill: kotlin.Boolean get() = ((((title != null) || (icon != null)) || (load != null)) || widgets.isNullOrEmpty()?.not() ?: false)

    override fun replaceWidgets(newWidgets: List<ELKData>?): ELKData = this.copy(widgets = newWidgets)
}
